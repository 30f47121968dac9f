// Stand-in for Minecraft's LivingEntity: health up to the type's MAX_HEALTH, equipment by slot, main arm.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    /** The value stored for the type, else the attribute's default. */
    public double attribute(Attribute attribute) {
        AttributeSupplier supplier = m_6095_().attributes;
        return supplier == null ? attribute.defaultValue() : supplier.values().getOrDefault(attribute, attribute.defaultValue());
    }

    public float m_21223_() { return health; }

    public float m_21233_() { return (float) attribute(Attributes.f_22276_); }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public HumanoidArm m_5737_() { return mainArm; }

    /**
     * Swinging does nothing here. Minecraft starts the arm-swing animation.
     */
    public void m_6674_(InteractionHand hand) {
    }

    /**
     * Dying does nothing in this stub. In Minecraft, death drops loot and equipment.
     */
    public void m_6667_(DamageSource source) {
    }
}
