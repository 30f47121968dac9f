// Stand-in for Minecraft's ClientboundSetPassengersPacket: a vehicle's id and its passengers' ids.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundSetPassengersPacket implements Packet<ClientGamePacketListener> {
    public final int vehicle;
    public final int[] passengers;

    public ClientboundSetPassengersPacket(Entity vehicle) {
        this.vehicle = vehicle.getId();
        this.passengers = vehicle.m_20197_().stream().mapToInt(Entity::getId).toArray();
    }
}
