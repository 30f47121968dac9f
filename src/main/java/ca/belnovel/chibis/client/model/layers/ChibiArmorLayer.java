/*
 * Draws a living entity's worn armor on a chibi body, using the humanoid armor layer's models and
 * texture lookup. m_6494_ hands four slots to renderArmorPiece. For each slot, renderArmorPiece
 * picks the inner or outer model through getArmorModel and checks that the stack is armor for that
 * slot. It then resizes the pose and draws one or two texture passes with renderModel, plus an
 * optional glint pass with renderGlint. The pose changes for a piece sit between m_85836_ and
 * m_85849_ inside renderArmorPiece.
 */
package ca.belnovel.chibis.client.model.layers;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;

public class ChibiArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends HumanoidArmorLayer<T, M, A> {
    private static final Map<String, ResourceLocation> ARMOR_LOCATION_CACHE = Maps.newHashMap();
    /**
     * Kept here so getArmorModel can choose per slot: the legs get innerModel, every other slot
     * gets outerModel.
     */
    private final A innerModel;
    private final A outerModel;

    public ChibiArmorLayer(RenderLayerParent<T, M> renderLayerParent, A innerModel, A outerModel) {
        super(renderLayerParent, innerModel, outerModel);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }


    /**
     * Renders the slots in the order chest, legs, feet, head. Each call checks its own slot, so an
     * empty slot or a non-armor item draws nothing for that piece.
     */
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing,
                        float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        this.renderArmorPiece(poseStack, bufferSource, entity, EquipmentSlot.CHEST, packedLight,this.getArmorModel(EquipmentSlot.CHEST));
        this.renderArmorPiece(poseStack, bufferSource, entity, EquipmentSlot.LEGS, packedLight, this.getArmorModel(EquipmentSlot.LEGS));
        this.renderArmorPiece(poseStack, bufferSource, entity, EquipmentSlot.FEET, packedLight, this.getArmorModel(EquipmentSlot.FEET));
        this.renderArmorPiece(poseStack, bufferSource, entity, EquipmentSlot.HEAD, packedLight,this.getArmorModel(EquipmentSlot.HEAD));
    }

    private A getArmorModel(EquipmentSlot equipmentSlot) {
        return this.usesInnerModel(equipmentSlot) ? this.innerModel : this.outerModel;
    }

    /**
     * Only LEGS counts as inner; CHEST, FEET and HEAD all resolve to outerModel.
     */
    private boolean usesInnerModel(EquipmentSlot slot) {
        return slot == EquipmentSlot.LEGS;
    }

    private void renderArmorPiece(PoseStack poseStack, MultiBufferSource bufferSource, T entity, EquipmentSlot equipmentSlot, int packedLight, A armorModel) {
        ItemStack itemstack = entity.m_6844_(equipmentSlot);
        if (itemstack.m_41720_() instanceof ArmorItem armorItem) {
            // A piece is drawn only when the item's own slot matches the slot being rendered, so
            // an armor item that belongs to another slot is skipped.
            if (armorItem.m_40402_() == equipmentSlot) {
                this.m_117386_().m_102872_(armorModel);
                m_117125_(armorModel, equipmentSlot);
                // Whatever model the hook returns, rather than armorModel itself, is used for
                // every texture pass and the glint pass below.
                Model model = this.getArmorModelHook(entity, itemstack, equipmentSlot, armorModel);
                boolean useInnerModel = this.usesInnerModel(equipmentSlot);
                // Both branches below apply the same 1.125 offset and differ only in scale: 1.15
                // for helmets, 0.25 for everything else.
                poseStack.m_85836_();
                // Helmets are scaled up to fit the oversized chibi head, everything else is shrunk down
                if(armorItem.m_40402_() == EquipmentSlot.HEAD) {
                    poseStack.m_85837_(0, 1.125, 0);
                    poseStack.m_85841_(1.15F, 1.15F, 1.15F);
                }else{
                    poseStack.m_85837_(0, 1.125, 0);
                    poseStack.m_85841_(0.25F, 0.25F, 0.25F);
                }
                if (armorItem instanceof DyeableLeatherItem dyeableItem) {
                    int color = dyeableItem.m_41121_(itemstack);
                    // The dye color packs red, green and blue into bits 16–23, 8–15 and 0–7. For
                    // example, 0xA06540 gives red 160/255 ≈ 0.627, green 101/255 ≈ 0.396 and blue
                    // 64/255 ≈ 0.251.
                    float red = (color >> 16 & 255) / 255.0F;
                    float green = (color >> 8 & 255) / 255.0F;
                    float blue = (color & 255) / 255.0F;
                    // Dyeable items take two passes: the base texture tinted with the dye, then
                    // the "overlay" texture untinted on top. Other armor gets one untinted pass.
                    this.renderModel(poseStack, bufferSource, packedLight, model, useInnerModel, red, green, blue, this.getArmorResource(entity, itemstack, equipmentSlot, null));
                    this.renderModel(poseStack, bufferSource, packedLight, model, useInnerModel, 1.0F, 1.0F, 1.0F, this.getArmorResource(entity, itemstack, equipmentSlot, "overlay"));
                } else {
                    this.renderModel(poseStack, bufferSource, packedLight, model, useInnerModel, 1.0F, 1.0F, 1.0F, this.getArmorResource(entity, itemstack, equipmentSlot, null));
                }

                // The glint pass runs at most once per piece, after every texture pass, using the
                // same model and pose.
                if (itemstack.m_41790_()) {
                    this.renderGlint(poseStack, bufferSource, packedLight, model);
                }
                poseStack.m_85849_();
            }
        }

    }

    private void renderGlint(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, Model model) {
        // The glint uses the model and pose of the texture passes, drawn white at full alpha into
        // the buffer for RenderType.m_110484_.
        VertexConsumer vertexconsumer = bufferSource.m_6299_(RenderType.m_110484_());
        model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

    }

    /**
     * Draws one texture pass under the pose that renderArmorPiece has set for the piece.
     */
    private void renderModel(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, Model model, boolean useInnerModel, float red, float green, float blue, ResourceLocation armorResource) {
        // The render type is built from the texture location, so each pass draws into the buffer
        // for its own texture. Alpha stays fixed at 1.0, and only the tint varies.
        VertexConsumer vertexconsumer = bufferSource.m_6299_(RenderType.m_110431_(armorResource));
        model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, red, green, blue, 1.0F);
    }

}
