/*
 * Accepts a candidate only when it is a Player and the chibi's GAMEPROFILE data holds a profile
 * whose id equals that player's profile id.
 */
package ca.belnovel.chibis.common.entity.ai;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import java.util.Objects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ProfileTargetModule implements ChibiAIModule {

    @Override
    public boolean test(ChibiEntity self, LivingEntity potential) {
        // isPresent rejects an empty value before the stream runs, and Objects.equals compares the
        // ids without throwing on a null.
        return potential instanceof Player player && self.m_20088_().m_135370_(ChibiEntity.GAMEPROFILE).isPresent()
                && self.m_20088_().m_135370_(ChibiEntity.GAMEPROFILE).stream().anyMatch(gameProfile -> Objects.equals(gameProfile.getId(), player.m_36316_().getId())); //Player whose profile matches
    }

}
