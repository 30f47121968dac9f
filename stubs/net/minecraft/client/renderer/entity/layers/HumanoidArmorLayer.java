// Stand-in for Minecraft's HumanoidArmorLayer: shows the parts an armour slot covers and names armour textures.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public abstract class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A innerModel, A outerModel) { super(parent); }

    protected void m_117125_(A model, EquipmentSlot slot) {
        model.f_102808_.visible = model.f_102809_.visible = slot == EquipmentSlot.HEAD;
        model.f_102810_.visible = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
        model.f_102811_.visible = model.f_102812_.visible = slot == EquipmentSlot.CHEST;
        model.f_102813_.visible = model.f_102814_.visible = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
    }

    /**
     * Returns the model unchanged; Forge lets the item's client extensions supply another.
     */
    protected Model getArmorModelHook(T entity, ItemStack stack, EquipmentSlot slot, A model) { return model; }

    /** From the material, the slot's layer (2 for legs) and the type, e.g. "overlay". */
    public ResourceLocation getArmorResource(Entity entity, ItemStack stack, EquipmentSlot slot, String type) {
        // The entity is unused here; Forge also lets the item supply its own texture path.
        return new ResourceLocation("textures/models/armor/" + ((ArmorItem) stack.m_41720_()).material + "_layer_"
                + (slot == EquipmentSlot.LEGS ? 2 : 1) + (type == null ? "" : "_" + type) + ".png");
    }
}
