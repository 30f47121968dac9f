// Stand-in for Minecraft's EntityRendererProvider: its context bakes layers into named part trees.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private static final List<String> PLAYER = List.of("head", "hat", "body", "jacket", "right_arm", "left_arm",
                "right_sleeve", "left_sleeve", "right_leg", "left_leg", "right_pants", "left_pants");
        private static final List<String> ARMOR = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");

        public ModelPart m_174023_(ModelLayerLocation layer) {
            Map<String, ModelPart> children = new LinkedHashMap<>();
            // Parts come from the layer name alone, and any layer but "main" gets armour parts;
            // Minecraft throws for a layer with no registered model.
            for (String name : layer.layer().equals("main") ? PLAYER : ARMOR) children.put(name, new ModelPart(name, Map.of()));
            return new ModelPart("root", children);
        }
    }
}
