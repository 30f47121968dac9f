// Stand-in for Minecraft's ItemEntity: a stack lying in the level, with a pickup delay and a thrower.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public final ItemStack item;
    public int pickupDelay;
    public UUID thrower;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(null, level);
        this.item = item;
        setPos(x, y, z);
    }

    public void m_32010_(int delay) { this.pickupDelay = delay; }

    public void m_32052_(UUID thrower) { this.thrower = thrower; }
}
