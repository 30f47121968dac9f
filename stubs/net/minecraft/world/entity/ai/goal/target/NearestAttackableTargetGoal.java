// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest match within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> targetClass;
    private final Predicate<LivingEntity> predicate;
    private LivingEntity found;

    /**
     * mustSee is ignored. Minecraft uses it to require line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<? extends LivingEntity> targetClass, boolean mustSee, Predicate<LivingEntity> predicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.predicate = predicate;
    }

    @Override
    public boolean canUse() {
        double range = mob.attribute(Attributes.f_22277_);
        found = mob.f_19853_.entities.stream()
                .filter(e -> e != mob && targetClass.isInstance(e) && e.m_20182_().distanceTo(mob.m_20182_()) <= range)
                .map(LivingEntity.class::cast).filter(predicate)
                .min(Comparator.comparingDouble(e -> e.m_20182_().distanceTo(mob.m_20182_()))).orElse(null);
        return found != null;
    }

    @Override
    public void start() { mob.target = found; }
}
