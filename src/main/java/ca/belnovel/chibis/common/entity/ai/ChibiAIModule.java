package ca.belnovel.chibis.common.entity.ai;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import net.minecraft.world.entity.LivingEntity;

/**
 * This interface allows the module to decide if this target should be targeted
 */
public interface ChibiAIModule<T> {

    /**
     * This method checks if the potential Entity should be targeted by this Chibi.
     * @param self The chibi that this goal is attached to.
     * @param potential The potential Entity target
     * @return true for that this Entity should be targeted
     */
    boolean test(ChibiEntity self, LivingEntity potential);
}
