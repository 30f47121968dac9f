package ca.belnovel.chibis;

import static ca.belnovel.chibis.common.entity.EntitySerializers.OPTIONAL_GAME_PROFILE;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import ca.belnovel.chibis.common.entity.ChibiEntity;
import ca.belnovel.chibis.config.ChibisCommonConfig;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.*;

/** Handing things to a chibi, riding, and its profile, sync, save and death drops. */
class ChibiEntityTest extends LoadedMod {
    final GameProfile steve = player(server, "Steve", 3).m_36316_();
    ChibiEntity chibi;
    Player player;
    final ItemStack food = new ItemStack(new Item(new Item.Properties().food(new FoodProperties(6, 0.6F))), 3);

    @BeforeEach
    void loadMod() throws Exception {
        load(Dist.CLIENT);
        chibi = chibi(server);
        player = player(server, "Holder", 1);
    }

    static InteractionResult hand(Player player, ChibiEntity chibi, ItemStack stack) {
        player.m_8061_(MAINHAND, stack);
        return chibi.m_7111_(player, Vec3.ZERO, MAIN_HAND);
    }

    @Test
    void armourGoesToItsSlotSwapsOutTheOldPieceAndDropsOnDeath() {
        Item iron = new ArmorItem("iron", CHEST, new Item.Properties()), gold = new ArmorItem("gold", CHEST, new Item.Properties());
        ItemStack held = new ItemStack(iron);
        assertEquals(CONSUME, hand(player, chibi, held));
        assertEquals(List.of(true, iron, 0), List.of(held.m_41619_(), chibi.m_6844_(CHEST).m_41720_(), server.entities.size()));
        assertEquals(CONSUME, hand(player, chibi, new ItemStack(gold)));
        ItemEntity dropped = (ItemEntity) server.entities.get(0);
        assertEquals(List.of(iron, 40, chibi.m_142081_(), gold), List.of(dropped.item.m_41720_(), dropped.pickupDelay, dropped.thrower, chibi.m_6844_(CHEST).m_41720_()));
        assertEquals(chibi.m_20188_() - 0.3, dropped.m_20186_(), 1e-6);
        chibi.m_6667_(new DamageSource());
        assertSame(gold, ((ItemEntity) server.entities.get(1)).item.m_41720_());

        ChibiEntity onClient = chibi(client);
        assertEquals(SUCCESS, hand(player(client, "ClientHolder", 2), onClient, held = new ItemStack(gold)));
        assertEquals(List.of(false, true), List.of(held.m_41619_(), onClient.m_6844_(CHEST).m_41619_()));
    }

    @Test
    void swordGoesToTheMainHandAndIsLostWithoutDropsGivenEquipment() {
        ChibisCommonConfig.DROPS_EQUIPMENT.set(false);
        Item sword = new SwordItem(new Item.Properties());
        assertEquals(CONSUME, hand(player, chibi, new ItemStack(sword)));
        assertEquals(List.of(true, sword), List.of(player.m_21120_(MAIN_HAND).m_41619_(), chibi.m_6844_(MAINHAND).m_41720_()));
        chibi.m_6667_(new DamageSource());
        assertTrue(server.entities.isEmpty());
    }

    @Test
    void foodHealsAHurtChibiAndPushesThePlayerAtFullHealth() {
        chibi.m_21153_(5);
        assertEquals(PASS, hand(player, chibi, food));
        assertEquals(List.of(5 + 6 * 0.6F * 2, 2, List.of(SoundEvents.f_11912_)), List.of(chibi.m_21223_(), food.getCount(), server.sounds));
        hand(player, chibi, food);
        assertEquals(List.of(18F, 1), List.of(chibi.m_21223_(), food.getCount()));

        hand(player, chibi, food);
        Vec3 push = player.deltaMovement;
        assertEquals(List.of(true, 1, 0L), List.of(player.f_19864_, food.getCount(), Math.round(push.f_82479_ * 1e6)));
        assertEquals(Math.toRadians(5), Math.atan2(push.f_82480_, -push.f_82481_), 1e-4);
        assertEquals(0.45 + (push.m_82553_() > 0.5 ? 0.15 : 0), push.m_82553_(), 1e-4);
        player.look = new Vec3(0, -1, 0);
        player.deltaMovement = Vec3.ZERO;
        hand(player, chibi, food);
        assertEquals(0.27 + (player.deltaMovement.f_82480_ > 0.3 ? 0.09 : 0), player.deltaMovement.m_82553_(), 1e-4);

        ChibiEntity onClient = chibi(client);
        Player clientPlayer = player(client, "ClientHolder", 2);
        hand(clientPlayer, onClient, food);
        onClient.m_21153_(1);
        hand(clientPlayer, onClient, food);
        assertEquals(List.of(ParticleTypes.f_123792_, ParticleTypes.f_123759_, ParticleTypes.f_123750_), client.particles);
        assertEquals(List.of(1F, 1), List.of(onClient.m_21223_(), food.getCount()));
    }

    @Test
    void foodDoesNotHealWithoutFoodItemsHeal() {
        ChibisCommonConfig.FOOD_HEALS.set(false);
        chibi.m_21153_(5);
        hand(player, chibi, food);
        assertEquals(List.of(5F, 3), List.of(chibi.m_21223_(), food.getCount()));
    }

    @Test
    void emptyHandRidesAndCrouchingDismounts() {
        assertEquals(PASS, hand(player, chibi, ItemStack.EMPTY));
        assertEquals(List.of(List.of(chibi), 0.39), List.of(player.m_20197_(), chibi.m_6049_()));
        var sent = server.m_7726_().f_8325_.sentPackets;
        ClientboundSetPassengersPacket packet = (ClientboundSetPassengersPacket) sent.get(0).getValue();
        assertEquals(List.of(chibi, player.getId(), chibi.getId()), List.of(sent.get(0).getKey(), packet.vehicle, packet.passengers[0]));

        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(player));
        assertEquals(List.of(chibi), player.m_20197_());
        player.crouching = true;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(player));
        assertTrue(player.m_20197_().isEmpty());
        assertEquals(List.of(player, 0), List.of(sent.get(1).getKey(), ((ClientboundSetPassengersPacket) sent.get(1).getValue()).passengers.length));

        Player clientPlayer = player(client, "ClientHolder", 2);
        hand(clientPlayer, chibi(client), ItemStack.EMPTY);
        assertTrue(clientPlayer.m_20197_().isEmpty());
    }

    @Test
    void aNameGivesTheKnownPlayersProfileOrAnUnresolvedOne() {
        chibi.m_6593_(() -> "Steve");
        assertEquals(List.of(Optional.of(steve), true), List.of(chibi.getGameProfile(), chibi.isSlim()));
        chibi.m_6593_(() -> "Nobody");
        assertEquals(List.of(Optional.of(new GameProfile(null, "Nobody")), false), List.of(chibi.getGameProfile(), chibi.isSlim()));
        chibi.m_6593_(null);
        assertEquals("Nobody", chibi.getGameProfile().get().getName());
    }

    @Test
    void theSkinsModelMetadataSetsSlimOnTheClient() {
        var skins = Minecraft.m_91087_().m_91109_().textures;
        skins.put(steve.getId(), Map.of(MinecraftProfileTexture.Type.SKIN, new MinecraftProfileTexture("s", Map.of("model", "wide"))));
        UUID alex = new UUID(0, 4);
        skins.put(alex, Map.of(MinecraftProfileTexture.Type.SKIN, new MinecraftProfileTexture("a", Map.of("model", "slim"))));
        ChibiEntity onClient = chibi(client);
        onClient.setGameProfile(steve);
        assertFalse(onClient.isSlim());
        onClient.setGameProfile(new GameProfile(alex, "Alexandra"));
        assertTrue(onClient.isSlim());
    }

    @Test
    void theProfileSerializerRoundTrips() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Optional<GameProfile> profile = Optional.of(steve);
        OPTIONAL_GAME_PROFILE.m_6856_(buf, profile);
        OPTIONAL_GAME_PROFILE.m_6856_(buf, Optional.empty());
        assertEquals(List.of(profile, Optional.empty()), List.of(OPTIONAL_GAME_PROFILE.m_6709_(buf), OPTIONAL_GAME_PROFILE.m_6709_(buf)));
        assertSame(profile, OPTIONAL_GAME_PROFILE.m_7020_(profile));
    }

    @Test
    void theProfileIsSavedAndComesBackThroughTheName() {
        assertEquals(Arrays.asList(false, null), Arrays.asList(chibi.save().get("gameProfileExists"), chibi.save().get("gameProfile")));
        chibi.m_6593_(() -> "Steve");
        CompoundTag tag = chibi.save();
        assertEquals(List.of(true, "Steve"), List.of(tag.get("gameProfileExists"), ((CompoundTag) tag.get("gameProfile")).get("Name")));
        ChibiEntity loaded = chibi(server);
        loaded.m_20258_(tag);
        assertEquals(Optional.of(steve), loaded.getGameProfile());
        assertEquals(new NetworkHooks.SpawnEntity(loaded.getId(), loaded.m_6095_()), loaded.m_5654_());
    }

    @Test
    void deathDropsAPlayerHeadOnlyWhenConfiguredAndNamed() {
        ChibiEntity unnamed = chibi(server);
        chibi.m_6593_(() -> "Steve");
        chibi.m_6667_(new DamageSource());
        ChibisCommonConfig.DROP_PLAYERHEAD.set(true);
        unnamed.m_6667_(new DamageSource());
        assertTrue(server.entities.isEmpty());
        chibi.m_6667_(new DamageSource());
        ItemStack head = ((ItemEntity) server.entities.get(0)).item;
        assertEquals(List.of(Items.f_42680_, "Steve"), List.of(head.m_41720_(), head.getTag().get("SkullOwner")));
    }
}
