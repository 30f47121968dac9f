/*
 * Accepts a candidate only when it is a ChibiEntity; self is never consulted, so the calling chibi
 * is not excluded here.
 */
package ca.belnovel.chibis.common.entity.ai;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import net.minecraft.world.entity.LivingEntity;

public class ChibisTargetingModule implements ChibiAIModule {

    @Override
    public boolean test(ChibiEntity self, LivingEntity potential) {
        if (potential instanceof ChibiEntity) {
            return true;
        }
        return false;
    }
}
