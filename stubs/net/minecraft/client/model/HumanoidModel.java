// Stand-in for Minecraft's HumanoidModel: head, hat, body, arms and legs taken from a baked root, and the arm poses.
package net.minecraft.client.model;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;
    public ArmPose f_102815_ = ArmPose.EMPTY;
    public ArmPose f_102816_ = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = root.getChild("head");
        this.f_102809_ = root.getChild("hat");
        this.f_102810_ = root.getChild("body");
        this.f_102811_ = root.getChild("right_arm");
        this.f_102812_ = root.getChild("left_arm");
        this.f_102813_ = root.getChild("right_leg");
        this.f_102814_ = root.getChild("left_leg");
    }

    protected Iterable<ModelPart> m_5607_() { return ImmutableList.of(f_102808_, f_102809_); }

    public ModelPart m_5585_() { return f_102808_; }

    protected ModelPart m_102851_(HumanoidArm arm) { return arm == HumanoidArm.LEFT ? f_102812_ : f_102811_; }

    /**
     * Empty in this stub, so parts keep whatever rotations were set on them; Minecraft's
     * HumanoidModel poses head, arms and legs here.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    public void m_6002_(HumanoidArm arm, PoseStack poseStack) { m_102851_(arm).m_104299_(poseStack); }

    /** Gives the other model this one's arm poses. */
    public void m_102872_(HumanoidModel<T> other) {
        other.f_102815_ = f_102815_;
        other.f_102816_ = f_102816_;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        m_5607_().forEach(part -> part.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha));
        // This fixed list never draws sleeves, pants or jacket, unlike Minecraft, where
        // PlayerModel adds them through an overridable list of body parts.
        ImmutableList.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_).forEach(part -> part.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha));
    }

    /** Both poses here are one-handed. */
    public enum ArmPose {
        EMPTY, ITEM;

        public boolean m_102897_() { return false; }
    }
}
