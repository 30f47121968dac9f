// Stand-in for Forge's ForgeRegistryEntry: the name a registry gave an object.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public abstract class ForgeRegistryEntry {
    private ResourceLocation registryName;

    public void setRegistryName(ResourceLocation name) { this.registryName = name; }

    public ResourceLocation getRegistryName() { return registryName; }
}
