// Stand-in for Minecraft's Entity: type, level, position, motion, synced data, passengers and custom name.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final EntityType<?> type;
    private final List<Entity> passengers = new ArrayList<>();
    private Component customName;
    protected UUID uuid = UUID.randomUUID();
    protected final Random f_19796_ = new Random();
    protected final SynchedEntityData f_19804_;
    public Level f_19853_;
    public boolean f_19864_;
    public Entity vehicle;
    public Vec3 position = Vec3.ZERO;
    public Vec3 deltaMovement = Vec3.ZERO;
    public Vec3 look = new Vec3(0, 0, 1);
    public boolean crouching;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    public int getId() { return id; }

    public EntityType<?> m_6095_() { return type; }

    public UUID m_142081_() { return uuid; }

    public SynchedEntityData m_20088_() { return f_19804_; }

    protected void m_8097_() {
    }

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    /**
     * Riding always succeeds here, even when already riding. Minecraft's startRiding can return
     * false and refuse the mount.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_20153_() {
        passengers.forEach(passenger -> passenger.vehicle = null);
        passengers.clear();
    }

    public boolean m_146862_(Predicate<Entity> test) { return passengers.stream().anyMatch(test); }

    public List<Entity> m_20197_() { return passengers; }

    public double m_6049_() { return 0.0D; }

    public boolean m_6047_() { return crouching; }

    public void m_6593_(Component name) { this.customName = name; }

    public boolean m_8077_() { return customName != null; }

    public Component m_7770_() { return customName; }

    public InteractionResult m_7111_(Player player, Vec3 hitVec, InteractionHand hand) { return InteractionResult.PASS; }

    public void setPos(double x, double y, double z) { this.position = new Vec3(x, y, z); }

    public Vec3 m_20182_() { return position; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    /** Eyes at 0.85 of the type's height. */
    public double m_20188_() { return position.f_82480_ + type.height * 0.85F; }

    public Vec3 m_20154_() { return look; }

    public void m_5997_(double x, double y, double z) { this.deltaMovement = deltaMovement.add(x, y, z); }

    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }

    public void m_7380_(CompoundTag tag) {
    }

    /** Writes the custom name and calls m_7380_. */
    public CompoundTag save() {
        // The custom name is stored as its plain string. Minecraft stores the component as JSON
        // text, and loading reads it back the same way.
        CompoundTag tag = new CompoundTag();
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        String name = (String) tag.get("CustomName");
        if (name != null) m_6593_(() -> name);
    }
}
