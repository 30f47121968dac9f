// Stand-in for Minecraft's ModelPart: a named part whose render hands one draw to the vertex consumer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

public class ModelPart {
    public final String name;
    private final Map<String, ModelPart> children;
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public boolean visible = true;

    public ModelPart(String name, Map<String, ModelPart> children) {
        this.name = name;
        this.children = children;
    }

    /**
     * A missing name gives null in this stub, unlike Minecraft, which throws.
     */
    public ModelPart getChild(String name) { return children.get(name); }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        poseStack.last().rotateZYX(f_104205_, f_104204_, f_104203_);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!visible) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        buffer.draw(name, new org.joml.Matrix4f(poseStack.last()), red, green, blue, alpha);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
