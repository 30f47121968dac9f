/*
 * Accepts a candidate only when it is a TamableAnimal and m_21824_ returns true for it; every
 * other entity is rejected.
 */
package ca.belnovel.chibis.common.entity.ai;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class TamedTargetingModule implements ChibiAIModule {

    @Override
    public boolean test(ChibiEntity self, LivingEntity potential) {

        return potential instanceof TamableAnimal mob && mob.m_21824_(); //Tamed mob
    }

}
