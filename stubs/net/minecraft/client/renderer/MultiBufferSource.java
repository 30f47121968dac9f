// Stand-in for Minecraft's MultiBufferSource: a buffer per render type; BufferSource records every draw.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final List<Draw> draws = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // Appends straight to draws, whereas Minecraft's buffer source batches vertices per
            // render type until endBatch.
            return (part, pose, red, green, blue, alpha) -> draws.add(new Draw(type, part, pose, red, green, blue, alpha));
        }
    }

    record Draw(RenderType type, String part, Matrix4f pose, float red, float green, float blue, float alpha) {
    }
}
