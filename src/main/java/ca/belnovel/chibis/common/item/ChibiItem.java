/*
 * Makes the chibi item a Forge spawn egg, passing a Supplier so the entity type is looked up
 * lazily rather than at construction.
 */
package ca.belnovel.chibis.common.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class ChibiItem extends ForgeSpawnEggItem {

    public ChibiItem(Supplier<? extends EntityType<? extends Mob>> type, int pBackgroundColor, int pHighlightColor, Properties properties) {
        super(type, pBackgroundColor, pHighlightColor, properties);
    }
}
