// Stand-in for Minecraft's Mob: goals, a target, and the slots whose items it always drops on death.
package net.minecraft.world.entity;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final Set<EquipmentSlot> guaranteedDrops = EnumSet.noneOf(EquipmentSlot.class);
    protected final GoalSelector f_21345_;
    protected final GoalSelector f_21346_;
    public LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        if (!level.m_5776_()) m_8099_();
    }

    protected void m_8099_() {
    }

    public GoalSelector goals() { return f_21345_; }

    public GoalSelector targets() { return f_21346_; }

    public void m_21508_(EquipmentSlot slot) { guaranteedDrops.add(slot); }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (f_19853_.m_5776_()) return;
        // Only the guaranteed slots drop here, and nothing else is checked. Minecraft also checks
        // the mob-loot game rule and skips items with the curse of vanishing.
        for (EquipmentSlot slot : guaranteedDrops) {
            if (!m_6844_(slot).m_41619_()) f_19853_.m_7967_(new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), m_6844_(slot)));
        }
    }
}
