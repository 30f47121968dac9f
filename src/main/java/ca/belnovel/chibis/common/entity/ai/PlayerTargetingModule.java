/*
 * Accepts any candidate that is a Player, whatever its identity; ProfileTargetModule narrows this
 * to one matching profile.
 */
package ca.belnovel.chibis.common.entity.ai;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class PlayerTargetingModule implements ChibiAIModule {

    @Override
    public boolean test(ChibiEntity self, LivingEntity potential) {
        return potential instanceof Player; //Human players
    }

}
