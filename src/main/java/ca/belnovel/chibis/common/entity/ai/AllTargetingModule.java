/*
 * Accepts every candidate: test ignores both arguments and always returns true.
 */
package ca.belnovel.chibis.common.entity.ai;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import net.minecraft.world.entity.LivingEntity;

public class AllTargetingModule implements ChibiAIModule {

    @Override
    public boolean test(ChibiEntity self, LivingEntity entity) {
        return true;
    }

}
