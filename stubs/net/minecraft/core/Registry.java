// Stand-in for Minecraft's Registry: only the key of the entity type registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

public abstract class Registry<T> {
    public static final ResourceKey<Registry<EntityType<?>>> f_122903_ = new ResourceKey<>();
}
