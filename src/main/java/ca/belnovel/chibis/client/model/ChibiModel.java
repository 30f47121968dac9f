/*
 * Draws a chibi: a full-size head and hat on a quarter-scale body and limbs, keeping the motion
 * and arm poses of AnimatedPlayerModel. Held items are moved to meet the smaller arm, and getters
 * expose the head, body and arms through IHumanlikeModel. The head parts come from m_5607_, the
 * rest from the rendering method.
 */
package ca.belnovel.chibis.client.model;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;

import org.jetbrains.annotations.NotNull;

public class ChibiModel<T extends ChibiEntity> extends AnimatedPlayerModel<T> implements IHumanlikeModel {

    public ChibiModel(ModelPart modelPart, boolean slim) {
        super(modelPart, slim);
    }


    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only delegates, narrowing the entity type to ChibiEntity.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        super.m_6839_(entity, limbSwing, limbSwingAmount, partialTicks);
    }

    @Override
    public void m_6002_(HumanoidArm humanoidArm, PoseStack poseStack) {
        // Move the held item to where the scaled-down arm is drawn
        poseStack.m_85837_(0.21875, 0.625, 0);
        super.m_6002_(humanoidArm, poseStack);
    }

    @Override
    protected @NotNull Iterable<ModelPart> m_5607_() {
        // Only the head and hat are listed here; the body parts are drawn in m_7695_ under their
        // own scale.
        return ImmutableList.of(this.f_102808_, this.f_102809_);
    }

    @Override
    public @NotNull ModelPart m_5585_() {
        return this.f_102808_;
    }

    @Override
    public ModelPart getHead() {
        return this.f_102808_;
    }

    @Override
    public ModelPart getBody() {
        return this.f_102810_;
    }

    @Override
    public ModelPart getRightArm() {
        return this.f_102811_;
    }

    @Override
    public ModelPart getLeftArm() {
        return this.f_102812_;
    }

    @Override
    public void m_7695_(PoseStack poseStack, @NotNull VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Push and the pop at the end keep the translation and scale from leaking into later
        // rendering with this pose stack.
        poseStack.m_85836_();

        // Full-size head and hat on top of a quarter-scale body
        poseStack.m_85837_(0,1.125,0);
        f_102808_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_102809_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // The scale follows the head draw, so only the parts below shrink; their offsets shrink
        // too, e.g. 12 units become 3.
        poseStack.m_85841_(0.25f, 0.25f, 0.25f);
        f_102810_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_103378_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_102812_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_103374_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_102811_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_103375_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_102814_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_103376_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_102813_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_103377_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);

        poseStack.m_85849_();
    }
}
