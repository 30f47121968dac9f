// Stand-in for Minecraft's EntityType: a factory, category, size and tracking, named by its registry.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry {
    private final EntityFactory<T> factory;
    public final MobCategory category;
    public float width = 0.6F, height = 1.8F;
    public int trackingRange = 5, updateInterval = 3;
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, MobCategory category) {
        this.factory = factory;
        this.category = category;
    }

    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityType<T> type;

        private Builder(EntityType<T> type) { this.type = type; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(new EntityType<>(factory, category));
        }

        public Builder<T> m_20699_(float width, float height) {
            type.width = width;
            type.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            type.trackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            type.updateInterval = interval;
            return this;
        }

        /**
         * The name is ignored. Minecraft uses it to look up the type's data-fixer schema.
         */
        public EntityType<T> m_20712_(String name) { return type; }
    }
}
