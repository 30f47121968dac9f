// Stand-in for Forge's ForgeSpawnEggItem: keeps the type supplier and spawns through the type when used.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;
    public final int backgroundColor, highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /**
     * Unlike Minecraft's spawn egg, which takes a use context, this spawns at the given point and
     * never shrinks the stack or checks spawners.
     */
    public InteractionResult useOn(Level level, Vec3 at) {
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        Entity entity = type.get().create(level);
        entity.setPos(at.f_82479_, at.f_82480_, at.f_82481_);
        level.m_7967_(entity);
        return InteractionResult.CONSUME;
    }
}
