// Stand-in for Minecraft's Item: stack size, creative tab and food, from its properties.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry {
    public final int maxStackSize;
    public final CreativeModeTab tab;
    public final FoodProperties food;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.tab = properties.tab;
        this.food = properties.food;
    }

    public boolean m_41472_() { return food != null; }

    /**
     * Keeps only stack size, tab and food; Minecraft's Properties also set durability, rarity,
     * fire resistance and a crafting remainder.
     */
    public static class Properties {
        private int maxStackSize = 64;
        private CreativeModeTab tab;
        private FoodProperties food;

        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41491_(CreativeModeTab tab) {
            this.tab = tab;
            return this;
        }

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
