/*
 * Subscribed to the mod bus through its annotation, so a GatherDataEvent posted there reaches
 * gatherData. gatherData builds two providers, each from the generator and the event's
 * existing-file helper, and passes each to generator.m_123914_.
 */
package ca.belnovel.chibis.common.datagen;

import ca.belnovel.chibis.Chibis;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

/**
 * Mod bus: hands both providers to the generator when data generation runs.
 */
@Mod.EventBusSubscriber(modid = Chibis.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.m_123914_(new ItemModelDefinitionProvider(generator, event.getExistingFileHelper()));
        generator.m_123914_(new EntityTagDefinitionProvider(generator, event.getExistingFileHelper()));
    }
}
