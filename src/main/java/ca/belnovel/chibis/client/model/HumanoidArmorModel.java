package ca.belnovel.chibis.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * The armour model ChibiArmorLayer draws, baked from the inner or outer armour layer.
 */
public class HumanoidArmorModel<T extends LivingEntity> extends HumanoidModel<T> {

    public HumanoidArmorModel(ModelPart modelPart) {
        super(modelPart);
    }
}
