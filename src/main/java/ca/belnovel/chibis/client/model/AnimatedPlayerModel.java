/*
 * Player model that builds its own limb and head motion, then hands off to PlayerModel. m_6973_
 * sets rotations for head, arms and legs and adds an idle bob to the arms. m_6002_ shifts an arm
 * sideways while applying its transform for held items. m_6839_ picks each arm's pose from whether
 * the matching hand holds an item, before the parent's step.
 */
package ca.belnovel.chibis.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

@SuppressWarnings("unchecked")
public class AnimatedPlayerModel<T extends LivingEntity> extends PlayerModel<T> {

    public AnimatedPlayerModel(ModelPart modelPart, boolean slim) {
        super(modelPart, slim);
    }

    @Override
    @SuppressWarnings("UnusedAssignment")
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Dividing by 180/π turns degrees into radians, e.g. a yaw of 90 becomes about 1.571.
        this.f_102808_.f_104204_ = netHeadYaw / (180F / (float)Math.PI);
        this.f_102808_.f_104203_ = headPitch / (180F / (float)Math.PI);
        // Adding π to the phase puts this arm opposite the other; 2.0F times 0.5F leaves an
        // amplitude of exactly limbSwingAmount.
        this.f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        this.f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        this.f_102811_.f_104204_ = 0.0F;
        this.f_102812_.f_104204_ = 0.0F;
        this.f_102811_.f_104205_ = 0.0F;
        this.f_102812_.f_104205_ = 0.0F;
        // Applied after the base rotation is set so the bob adds to it; the opposite directions
        // give the two arms equal and opposite offsets.
        bobModelPart(this.f_102811_, ageInTicks, 1.0F);
        bobModelPart(this.f_102812_, ageInTicks, -1.0F);
        // Legs use the same phase pair with amplitude 1.4, so each leg moves against the arm on
        // its side.
        this.f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    public static void bobModelPart(ModelPart modelPart, float ageInTicks, float direction) {
        // The offset is a periodic term scaled by 0.15 plus a constant 0.05, multiplied by the
        // direction sign.
        modelPart.f_104203_ += direction * (Mth.m_14089_(ageInTicks * 0.15f) * 0.15f + 0.05f);
    }

    public void m_6002_(HumanoidArm humanoidArm, PoseStack poseStack) {
        // RIGHT shifts by +1.0 and LEFT by -1.0 along f_104200_.
        float offset = humanoidArm == HumanoidArm.RIGHT ? 1.0f : -1.0f;
        ModelPart modelPart = this.m_102851_(humanoidArm);
        modelPart.f_104200_ += offset;
        modelPart.m_104299_(poseStack);
        // The shift is undone at once so it affects only this pose transform and does not persist
        // into the part's later rendering.
        modelPart.f_104200_ -= offset;
    }

    @Override
    @SuppressWarnings("DataFlowIssue")
    public void m_6839_(T livingEntity, float limbSwing, float limbSwingAmount, float partialTicks) {
        HumanoidModel.ArmPose mainHand = livingEntity.m_21120_(InteractionHand.MAIN_HAND).m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        HumanoidModel.ArmPose offHand = livingEntity.m_21120_(InteractionHand.OFF_HAND).m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        // When m_102897_ holds for the main-hand pose, the off-hand pose is recomputed from
        // m_21206_ rather than from the off-hand slot.
        if (mainHand.m_102897_()) {
            offHand = livingEntity.m_21206_().m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        }

        // The two poses swap fields when m_5737_ is not RIGHT; both are set before the parent call
        // so it sees them.
        if (livingEntity.m_5737_() == HumanoidArm.RIGHT) {
            this.f_102816_ = mainHand;
            this.f_102815_ = offHand;
        } else {
            this.f_102816_ = offHand;
            this.f_102815_ = mainHand;
        }
        super.m_6839_(livingEntity, limbSwing, limbSwingAmount, partialTicks);
    }
}
