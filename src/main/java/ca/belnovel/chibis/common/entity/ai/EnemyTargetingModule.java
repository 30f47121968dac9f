/*
 * Accepts a candidate only when it implements Enemy; the calling chibi plays no part in the
 * decision.
 */
package ca.belnovel.chibis.common.entity.ai;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;

public class EnemyTargetingModule implements ChibiAIModule {

    @Override
    public boolean test(ChibiEntity self, LivingEntity potential) {
        return potential instanceof Enemy;
    }

}
