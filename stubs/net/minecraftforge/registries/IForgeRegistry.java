// Stand-in for Forge's IForgeRegistry: names a registry.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
