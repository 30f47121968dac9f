// Stand-in for Minecraft's ChunkMap: records each packet broadcast about an entity.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ChunkMap {
    public final List<Map.Entry<Entity, Packet<?>>> sentPackets = new ArrayList<>();

    public void m_140201_(Entity entity, Packet<?> packet) { sentPackets.add(Map.entry(entity, packet)); }
}
