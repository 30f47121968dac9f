// Stand-in for Minecraft's LivingEntityRenderer: poses the model, draws it with the entity's texture, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    @Override
    public M getModel() { return f_115290_; }

    public boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int light) {
        // Swing and head angles are 0 and age is partialTicks here; Minecraft derives them from
        // the entity and first flips and scales the pose stack.
        f_115290_.m_6839_(entity, 0, 0, partialTicks);
        f_115290_.m_6973_(entity, 0, 0, partialTicks, 0, 0);
        f_115290_.m_7695_(poseStack, buffers.m_6299_(new RenderType("entity_cutout_no_cull", m_5478_(entity))), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : layers) layer.m_6494_(poseStack, buffers, light, entity, 0, 0, partialTicks, partialTicks, 0, 0);
    }
}
