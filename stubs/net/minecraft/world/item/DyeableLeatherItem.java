// Stand-in for Minecraft's DyeableLeatherItem: undyed, every piece keeps leather's brown.
package net.minecraft.world.item;

public interface DyeableLeatherItem {
    default int m_41121_(ItemStack stack) { return 0xA06540; }
}
