// Stand-in for blaze3d's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>(java.util.List.of(new Matrix4f()));

    public void m_85836_() { stack.push(new Matrix4f(stack.peek())); }

    public void m_85849_() { stack.pop(); }

    public void m_85837_(double x, double y, double z) { stack.peek().translate((float) x, (float) y, (float) z); }

    public void m_85841_(float x, float y, float z) { stack.peek().scale(x, y, z); }

    /**
     * This stub gives the bare matrix, unlike Minecraft, whose PoseStack gives a Pose holding both
     * pose and normal matrices.
     */
    public Matrix4f last() { return stack.peek(); }
}
