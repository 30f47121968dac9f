/*
 * Rejects every candidate: test always returns false, so a chibi using it selects no targets.
 */
package ca.belnovel.chibis.common.entity.ai;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import net.minecraft.world.entity.LivingEntity;

public class NoneTargetingModule implements ChibiAIModule {

    @Override
    public boolean test(ChibiEntity self, LivingEntity potential) {
        return false;
    }

}
