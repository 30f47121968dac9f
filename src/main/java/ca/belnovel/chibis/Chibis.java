/*
 * Sets up the mod when it is loaded: it hooks the common setup step onto the mod event bus,
 * attaches the entity and item registries to that bus, and registers a common config file named
 * from the mod id. The registration calls all run in the constructor, before any of the bus events
 * they depend on fire.
 */
package ca.belnovel.chibis;

import ca.belnovel.chibis.common.entity.EntitySerializers;
import ca.belnovel.chibis.config.ChibisCommonConfig;
import ca.belnovel.chibis.registration.EntityRegistry;
import ca.belnovel.chibis.registration.ItemRegistry;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("chibis")
public class Chibis {

    public static final String MOD_ID     = "chibis";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Chibis() {

        // Register the commonSetup method for modloading
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // commonSetup is only subscribed here, so it runs later, when the loader posts
        // FMLCommonSetupEvent on this bus.
        modEventBus.addListener(this::commonSetup);

        // The registries must be attached to the bus now so their entries are included when the
        // loader fires its registration events.
        doRegistration(modEventBus);

        // Register our common config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ChibisCommonConfig.SPEC, Chibis.MOD_ID + "-common.toml");

    }

    private void doRegistration(IEventBus modEventBus) {
        EntityRegistry.REGISTRY.register(modEventBus);
        ItemRegistry.REGISTRY.register(modEventBus);
    }

    public void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers EntitySerializers.init to run on the main thread after the parallel
        // setup phase, not concurrently with other mods' setup.
        event.enqueueWork(EntitySerializers::init);
    }
}
