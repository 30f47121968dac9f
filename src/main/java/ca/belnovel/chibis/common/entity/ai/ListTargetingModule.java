/*
 * Accepts a candidate whose registry name, as a string such as minecraft:pig, is in
 * LIST_CONFIG_IDS, which is fetched again on every call.
 */
package ca.belnovel.chibis.common.entity.ai;

import ca.belnovel.chibis.common.entity.ChibiEntity;
import ca.belnovel.chibis.config.ChibisCommonConfig;

import net.minecraft.world.entity.LivingEntity;

public class ListTargetingModule implements ChibiAIModule {

    @Override
    public boolean test(ChibiEntity self, LivingEntity potential) {
        return ChibisCommonConfig.LIST_CONFIG_IDS.get().contains(potential.m_6095_().getRegistryName().toString());
    }

}
