/*
 * Defines a Monster subclass that can carry a player's GameProfile, synced to clients through the
 * GAMEPROFILE entry, and on the client uses that profile's skin model to set a slim flag. Naming
 * the entity builds a profile from the name; setGameProfile resolves and stores it, and both that
 * method and the data-change hook ask the client's skin lookup for model metadata. Player
 * interaction equips armor or swords, heals with food or pushes the player back, or mounts the
 * chibi on an empty-handed player. Targets are filtered by the config-selected TargetingModule,
 * and a named chibi can drop a skull stack tagged with its name.
 */
package ca.belnovel.chibis.common.entity;

import ca.belnovel.chibis.common.MathUtils;
import ca.belnovel.chibis.common.entity.ai.AllTargetingModule;
import ca.belnovel.chibis.common.entity.ai.ChibiAIModule;
import ca.belnovel.chibis.common.entity.ai.ChibisTargetingModule;
import ca.belnovel.chibis.common.entity.ai.EnemyTargetingModule;
import ca.belnovel.chibis.common.entity.ai.ListTargetingModule;
import ca.belnovel.chibis.common.entity.ai.NoneTargetingModule;
import ca.belnovel.chibis.common.entity.ai.PlayerTargetingModule;
import ca.belnovel.chibis.common.entity.ai.ProfileTargetModule;
import ca.belnovel.chibis.common.entity.ai.TamedTargetingModule;
import ca.belnovel.chibis.config.ChibisCommonConfig;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.apache.commons.lang3.RandomUtils;
import org.jetbrains.annotations.Nullable;

public class ChibiEntity extends Monster {
    /**
     * Synced profile entry written with EntitySerializers.OPTIONAL_GAME_PROFILE, so
     * EntitySerializers.init must have registered that serializer before the entry is sent;
     * m_8097_ gives it an empty default.
     */
    public static final EntityDataAccessor<Optional<GameProfile>> GAMEPROFILE = SynchedEntityData.m_135353_(ChibiEntity.class, EntitySerializers.OPTIONAL_GAME_PROFILE);
    /**
     * Neither saved nor synced; setGameProfile sets it from the UUID parity, and on the client the
     * skin's model metadata replaces it.
     */
    private boolean isSlim;

    public ChibiEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Lower numbers win when goals compete, so floating (1) outranks the melee attack (4),
     * wandering and looking; on the target side, whoever hurt the chibi (1) comes before the
     * nearest matching living entity (2).
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.3D, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 10.0F, 0.2F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // The config is read inside the predicate on every test, so changing AI_MODULE affects
        // chibis already spawned; a candidate is accepted only when the chosen module's test
        // returns true.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, LivingEntity.class, true,
                entity -> ChibisCommonConfig.AI_MODULE.get().module.test(this, entity)));
    }

    @Override
    public void m_6593_(@Nullable Component component) {
        super.m_6593_(component);
        // A null component goes only to super; otherwise its string becomes the profile name with
        // a null UUID, which setGameProfile then resolves.
        if (component != null)
            this.setGameProfile(new GameProfile(null, component.getString()));
    }

    @Override
    public InteractionResult m_7111_(Player player, Vec3 hitVec, InteractionHand interactionHand) {
        ItemStack itemStack = player.m_21120_(interactionHand);

        // Armor goes into the slot the item itself reports; only the server swaps, and both sides
        // return the result of m_19078_ on the client flag.
        if (itemStack.m_41720_() instanceof ArmorItem armorItem) {
            if (!player.f_19853_.f_46443_) {
                EquipmentSlot slotTo = armorItem.m_40402_();
                if (ChibisCommonConfig.DROPS_EQUIPMENT.get())
                    this.m_21508_(slotTo);

                // An empty slot takes a copy of the held stack and the held stack drops to count
                // 0; an occupied slot first drops its item and swaps only if drop returned an
                // entity, which it does for any non-empty stack.
                if (this.m_6844_(slotTo).m_41619_()) {
                    this.m_8061_(slotTo, itemStack.m_41777_());
                    itemStack.m_41764_(0);
                } else {
                    // drop only builds the ItemEntity, so it is added to the level here before the
                    // slot is overwritten.
                    ItemEntity itemEntity = this.drop(this.m_6844_(slotTo));
                    if (itemEntity != null) {
                        player.f_19853_.m_7967_(itemEntity);
                        this.m_8061_(slotTo, itemStack.m_41777_());
                        itemStack.m_41764_(0);
                    }
                }
            }
            return InteractionResult.m_19078_(player.f_19853_.f_46443_);
        } else if (itemStack.m_41720_() instanceof SwordItem) {
            if (!player.f_19853_.f_46443_) {
                if (ChibisCommonConfig.DROPS_EQUIPMENT.get())
                    this.m_21508_(EquipmentSlot.MAINHAND);

                if (this.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) {
                    this.m_8061_(EquipmentSlot.MAINHAND, itemStack.m_41777_());
                    itemStack.m_41764_(0);
                } else {
                    ItemEntity itemEntity = this.drop(this.m_6844_(EquipmentSlot.MAINHAND));
                    if (itemEntity != null) {
                        player.f_19853_.m_7967_(itemEntity);
                        this.m_8061_(EquipmentSlot.MAINHAND, itemStack.m_41777_());
                        itemStack.m_41764_(0);
                    }
                }
            }
            return InteractionResult.m_19078_(player.f_19853_.f_46443_);
        } else if (itemStack.m_41720_().m_41472_() && ChibisCommonConfig.FOOD_HEALS.get()) {
            if (this.m_21223_() != this.m_21233_()) {
                if (!player.f_19853_.f_46443_) {
                    FoodProperties foodProperties = itemStack.getFoodProperties(null);
                    // Heal is the product of the two food values times 2; e.g. 4 and 0.3 give 2.4,
                    // and one item is consumed.
                    float healAmount = foodProperties.m_38744_() * foodProperties.m_38745_() * 2.0F;
                    this.m_21153_(this.m_21223_() + healAmount);
                    itemStack.m_41774_(1);
                    player.f_19853_.m_6269_(null, this, SoundEvents.f_11912_, SoundSource.NEUTRAL, 1f, 1.5f);
                } else {
                    // The client only shows particles; the server applies the heal and plays the
                    // sound.
                    player.f_19853_.m_7106_(ParticleTypes.f_123750_,
                            this.m_20182_().f_82479_ + 0.5D,
                            this.m_20182_().f_82480_ + 1D,
                            this.m_20182_().f_82481_ + 0.5D,
                            0.0D, 0.04D, 0.0D);
                }

            } else {
                // Feeding when the two values already match: the client shows particles at the
                // chibi and at the player, while the server pushes the player away.
                if (player.f_19853_.f_46443_) {
                    player.f_19853_.m_7106_(ParticleTypes.f_123792_,
                            this.m_20182_().f_82479_ + 0.5D,
                            this.m_20182_().f_82480_ + 1D,
                            this.m_20182_().f_82481_ + 0.5D,
                            0.0D, 0.04D, 0.0D);

                    player.f_19853_.m_7106_(ParticleTypes.f_123759_,
                            player.m_20185_() + 0.5D,
                            player.m_20186_(),
                            player.m_20189_() + 0.5D,
                            0.0D, 0.0D, 0.0D);
                } else {
                    // nextInt(3, 5) excludes 5, so magnitude is 0.45 or 0.6.
                    float magnitude = RandomUtils.nextInt(3, 5) * 0.15f;
                    double pitch = 5;
                    Vec3 pushVector = player.m_20154_().m_82548_();
                    // initialYaw is the push's heading in the x-z plane from atan2(z, x); the
                    // vector is turned by it, tilted by 5 degrees with rotateRoll, then turned by
                    // its negative.
                    float initialYaw = (float) Math.atan2(pushVector.m_7094_(), pushVector.m_7096_());
                    pushVector = MathUtils.rotateYaw(pushVector, initialYaw);
                    double pushPitch = Math.toDegrees(Math.asin(pushVector.m_7098_() / pushVector.m_82553_()));
                    // If adding the 5 degrees would pass 90, the push becomes straight up; e.g. a
                    // pitch of 87 gives 92, so (0, 1, 0) with pitch 90 is used.
                    if ((pushPitch + pitch) > 90) {
                        pushVector = new Vec3(0, 1, 0);
                        pushPitch = 90;
                    } else {
                        pushVector = MathUtils.rotateRoll(pushVector, (float) Math.toRadians(-pitch));
                        pushVector = MathUtils.rotateYaw(pushVector, -initialYaw);
                        pushVector = pushVector.m_82541_();
                    }

                    // With map taking 0..90 onto 0.6..1.0, a level push keeps coeff 1.0 and a
                    // vertical one drops to 0.6; e.g. magnitude 0.6 straight up gives a push of
                    // 0.36.
                    double coeff = 1.6D - MathUtils.map(Math.abs(pushPitch), 0, 90, 0.6d, 1.0d);
                    pushVector = pushVector.m_82490_(magnitude * coeff);
                    player.m_5997_(pushVector.m_7096_(), pushVector.m_7098_(), pushVector.m_7094_());
                    player.f_19864_ = true;
                }
            }
        } else if (player.m_21120_(interactionHand).m_41619_() && player.m_20197_().isEmpty() && !player.f_19853_.f_46443_) {
            // Empty hand and no passengers on the player: the server mounts the chibi on the
            // player, then sends a passengers packet built from the player through the chunk
            // source so clients see the new rider.
            this.m_7998_(player, false);
            if (player.f_19853_ instanceof ServerLevel serverLevel) {
                serverLevel.m_7726_().f_8325_.m_140201_(this, new ClientboundSetPassengersPacket(player));
            }

        }

        // Every branch except armor and sword ends here with PASS, including healing and mounting.
        return InteractionResult.PASS;
    }

    /**
     * Starts from Monster's base attribute set and overrides seven attributes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22276_, 18.0D)
                .m_22268_(Attributes.f_22284_, 16.0D)
                .m_22268_(Attributes.f_22285_, 2.0D)
                .m_22268_(Attributes.f_22278_, 0.40D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 20.0D);
    }


    public double m_6049_() {
        return 0.39D;
    }

    /**
     * With DROP_PLAYERHEAD on, m_8077_() true and m_5776_() false, a one-item skull stack whose
     * SkullOwner is the name string drops before super runs; requireNonNull cannot fail because
     * drop returns null only for empty stacks.
     */
    public void m_6667_(DamageSource damageSource) {
        if (ChibisCommonConfig.DROP_PLAYERHEAD.get())
            if (this.m_8077_() && !this.f_19853_.m_5776_()) {
                CompoundTag owner = new CompoundTag();
                owner.m_128359_("SkullOwner", this.m_7770_().m_6111_());
                ItemStack skullStack = new ItemStack(Items.f_42680_, 1);
                skullStack.m_41751_(owner);
                this.f_19853_.m_7967_(Objects.requireNonNull(this.drop(skullStack)));
            }

        super.m_6667_(damageSource);
    }

    /**
     * Builds but does not add the ItemEntity, so callers add it with m_7967_; returns null only
     * for an empty stack.
     */
    @Nullable
    public ItemEntity drop(ItemStack itemStack) {
        if (itemStack.m_41619_()) {
            return null;
        } else {
            if (this.f_19853_.f_46443_) {
                this.m_6674_(InteractionHand.MAIN_HAND); // swing the hand when dropping an item
            }

            // Spawns 0.3 below m_20188_() at the entity's x and z, with 40 passed to m_32010_ and
            // this entity's m_142081_() attached.
            double dropY = this.m_20188_() - 0.3F;
            ItemEntity itemEntity = new ItemEntity(this.f_19853_, this.m_20185_(), dropY, this.m_20189_(), itemStack);
            itemEntity.m_32010_(40);
            itemEntity.m_32052_(this.m_142081_());
            // speed is below 0.5 and angle below 2π (6.2831855), so the item gets a random
            // horizontal push plus 0.2 upward.
            float speed = this.f_19796_.nextFloat() * 0.5F;
            float angle = this.f_19796_.nextFloat() * 6.2831855F;
            // e.g. angle 0 gives x 0 and z equal to speed, so the item moves along +z.
            itemEntity.m_20334_(-Mth.m_14031_(angle) * speed, 0.2F, Mth.m_14089_(angle) * speed);
            return itemEntity;
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet lets the client create this entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The entry must be defined here, after super and before any getGameProfile call.
        this.f_19804_.m_135372_(GAMEPROFILE, Optional.empty());

    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Only the profile entry reacts here; other keys go straight to super.
        if (GAMEPROFILE.equals(key))
            synchronized (this) {
                getGameProfile().ifPresent(profile -> {
                    // The skin is requested only on the client and only for a complete profile;
                    // the callback ignores non-skin textures and sets isSlim true only when the
                    // model metadata equals slim, so missing or other values give false.
                    if (this.f_19853_ != null && this.f_19853_.f_46443_)
                        if (profile != null && profile.isComplete())
                            Minecraft.m_91087_().m_91109_().m_118817_(profile, (textureType, textureLocation, profileTexture) -> {
                                if (textureType.equals(MinecraftProfileTexture.Type.SKIN)) {
                                    String metadata = profileTexture.getMetadata("model");
                                    this.setSlim(metadata != null && metadata.equals("slim"));
                                }
                            }, true);
                });
            }
        // super still runs for every key, the profile key included.
        super.m_7350_(key);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves a presence flag and, when present, the profile as a compound under gameProfile.
        tag.m_128379_("gameProfileExists", this.f_19804_.m_135370_(GAMEPROFILE).isPresent());
        if (this.getGameProfile().isPresent()) {
            tag.m_128365_("gameProfile",
                    NbtUtils.m_129230_(new CompoundTag(), this.f_19804_.m_135370_(GAMEPROFILE).get()));
        }
    }

    @Override
    public void m_20258_(CompoundTag compound) {
        super.m_20258_(compound);
    }

    public Optional<GameProfile> getGameProfile() {
        return this.f_19804_.m_135370_(GAMEPROFILE);
    }

    public void setGameProfile(GameProfile playerProfile) {
        // The callback stores the profile it receives in the synced entry and guesses isSlim from
        // its UUID; a null profile or null UUID gives false.
        SkullBlockEntity.m_155738_(playerProfile, profile -> {
            this.f_19804_.m_135381_(GAMEPROFILE, Optional.of(profile));
            this.setSlim(profile != null && profile.getId() != null && this.isSlimSkin(profile.getId()));
        });
        // Repeats the client skin request from m_7350_ for whichever profile is stored when this
        // block runs, so the model metadata can override the UUID guess.
        synchronized (this) {
            getGameProfile().ifPresent(profile -> {
                if (this.f_19853_ != null && this.f_19853_.f_46443_)
                    if (profile != null && profile.isComplete())
                        Minecraft.m_91087_().m_91109_().m_118817_(profile, (textureType, textureLocation, profileTexture) -> {
                            if (textureType.equals(MinecraftProfileTexture.Type.SKIN)) {
                                String metadata = profileTexture.getMetadata("model");
                                this.setSlim(metadata != null && metadata.equals("slim"));
                            }
                        }, true);
            });
        }
    }

    public boolean isSlimSkin(UUID playerUUID) {
        // Only the lowest bit of hashCode counts, negatives included: hash 7 or -3 gives true, 4
        // gives false.
        int hash = playerUUID.hashCode();

        // odd UUID hash means slim model
        return (hash & 1) == 1;
    }

    public void setSlim(boolean slim) {
        this.isSlim = slim;
    }

    public boolean isSlim() {
        return isSlim;
    }

    /**
     * Each constant owns one module instance, created once with the enum and shared by every chibi
     * while that constant is selected.
     */
    public static enum TargetingModule {
        PROFILE(new ProfileTargetModule()),
        PLAYERS(new PlayerTargetingModule()),
        CHIBIS(new ChibisTargetingModule()),
        NONE(new NoneTargetingModule()),
        ALL(new AllTargetingModule()),
        ENEMY(new EnemyTargetingModule()),
        TAMED(new TamedTargetingModule()),
        LIST(new ListTargetingModule());

        /**
         * The target goal in m_8099_ reads this field as the constant's targeting test.
         */
        private ChibiAIModule module;

        TargetingModule(ChibiAIModule module) {
            this.module = module;
        }
    }

}
