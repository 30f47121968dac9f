/*
 * Client-only listener on the mod bus that binds the chibi entity type to ChibiRenderer when
 * renderers are registered.
 */
package ca.belnovel.chibis.client;

import ca.belnovel.chibis.Chibis;
import ca.belnovel.chibis.client.render.ChibiRenderer;
import ca.belnovel.chibis.registration.EntityRegistry;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Chibis.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class EventBusSubscriber {

    @SubscribeEvent
    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // CHIBI.get() is read inside the event, after registration has filled it, and the
        // constructor reference acts as the factory the game calls to build the renderer.
        event.registerEntityRenderer(EntityRegistry.CHIBI.get(), ChibiRenderer::new);
    }
}
