/*
 * Listens for player tick events on the Forge bus. When a player carrying an entity of the chibi
 * type meets the m_6047_ check, it calls m_20153_ and, on the server only, sends a passengers
 * packet so clients see the change.
 */
package ca.belnovel.chibis;

import ca.belnovel.chibis.registration.EntityRegistry;

import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Chibis.MOD_ID)
public class EventBusSubscriber {

    @SubscribeEvent
    public static void onPlayerToggleSneakEvent(TickEvent.PlayerTickEvent event){
        Player player = event.player;

        // The lambda matches a rider only by comparing its entity type to the registered CHIBI
        // type; both conditions must hold before anything is done.
        if (player.m_146862_(e -> e.m_6095_() == EntityRegistry.CHIBI.get()) && player.m_6047_()) {
            player.m_20153_();
            // On a client level no packet is sent; the pattern variable gives access to the server
            // chunk source used to broadcast the update.
            if (player.f_19853_ instanceof ServerLevel slevel) {
                slevel.m_7726_().f_8325_.m_140201_(player, new ClientboundSetPassengersPacket(player));
            }
        }
    }
}
