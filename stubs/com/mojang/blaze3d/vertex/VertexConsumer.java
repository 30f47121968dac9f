// Stand-in for blaze3d's VertexConsumer: takes one draw per model part instead of vertices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    void draw(String part, Matrix4f pose, float red, float green, float blue, float alpha);
}
