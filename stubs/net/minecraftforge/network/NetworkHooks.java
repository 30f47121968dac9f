// Stand-in for Forge's NetworkHooks: builds the packet that spawns an entity on the client.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity.getId(), entity.m_6095_());
    }

    public record SpawnEntity(int entityId, EntityType<?> type) implements Packet<ClientGamePacketListener> {
    }
}
