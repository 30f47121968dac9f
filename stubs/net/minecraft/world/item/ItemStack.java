// Stand-in for Minecraft's ItemStack: an item, a count, a tag and a foil flag; empty answers air.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.f_41852_, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    public boolean foil;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }

    public int getCount() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41774_(int amount) { this.count -= amount; }

    public CompoundTag getTag() { return tag; }

    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public boolean m_41790_() { return foil; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        // The tag is shared with the copy. Minecraft gives the copy its own copy of the tag.
        copy.tag = tag;
        copy.foil = foil;
        return copy;
    }

    public FoodProperties getFoodProperties(LivingEntity entity) { return m_41720_().food; }
}
