/*
 * Holds one creative tab, chibistab, whose m_6976_ builds a fresh stack of ItemRegistry.CHIBI on
 * each call, so the item must already be registered.
 */
package ca.belnovel.chibis.common.item;

import ca.belnovel.chibis.registration.ItemRegistry;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ChibiCreativeModeTab {

    public static final CreativeModeTab CHIBI_TAB = new CreativeModeTab("chibistab") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(ItemRegistry.CHIBI.get());
        }
    };
}
