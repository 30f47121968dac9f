/*
 * Exercises a chibi entity on top of a loaded mod. Before each test the mod is loaded on the
 * client side, a renderer is built from the registered factory, and a server-side chibi and a
 * holding player are made. Tests then hand items over, ride, name, save, kill or render the chibi
 * and check what results. Several behaviours differ by side: on the client, handing armour returns
 * SUCCESS without moving it, food only emits particles, and an empty hand does not mount. render()
 * draws into a recording buffer source, and the rendering tests read the draws by part, scale,
 * texture and colour.
 */
package ca.belnovel.chibis;

import static ca.belnovel.chibis.common.entity.EntitySerializers.OPTIONAL_GAME_PROFILE;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import ca.belnovel.chibis.client.model.ChibiModel;
import ca.belnovel.chibis.client.render.ChibiRenderer;
import ca.belnovel.chibis.common.entity.ChibiEntity;
import ca.belnovel.chibis.config.ChibisCommonConfig;
import ca.belnovel.chibis.registration.EntityRegistry;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.vertex.PoseStack;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.*;
import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.MultiBufferSource.Draw;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkHooks;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

/** Handing things to a chibi, riding, its profile, sync, save and death drops, and rendering it. */
class ChibiEntityTest extends LoadedMod {
    /**
     * The profile of a server player named Steve; naming a chibi Steve is expected to resolve to
     * exactly this profile.
     */
    final GameProfile steve = player(server, "Steve", 3).m_36316_();
    /**
     * One context is shared by the renderer and by the model baked in the animation test.
     */
    final EntityRendererProvider.Context context = new EntityRendererProvider.Context();
    ChibiRenderer renderer;
    ChibiEntity chibi;
    Player player;
    /**
     * A stack of three of an edible item with FoodProperties(6, 0.6F); the food test counts it
     * down as the chibi eats.
     */
    final ItemStack food = new ItemStack(new Item(new Item.Properties().food(new FoodProperties(6, 0.6F))), 3);

    @BeforeEach
    @SuppressWarnings("unchecked")
    void loadMod() throws Exception {
        // The factory registered for the chibi type is cast to its generic form and asked for a
        // renderer, which the tests use as a ChibiRenderer.
        renderer = (ChibiRenderer) ((EntityRendererProvider<ChibiEntity>) load(Dist.CLIENT).renderers.get(EntityRegistry.CHIBI.get())).create(context);
        chibi = chibi(server);
        player = player(server, "Holder", 1);
    }

    /**
     * Equips the stack in the player's MAINHAND slot, then calls chibi.m_7111_ with MAIN_HAND and
     * a zero vector. Callers keep the stack object so they can check its count or emptiness
     * afterwards.
     */
    static InteractionResult hand(Player player, ChibiEntity chibi, ItemStack stack) {
        player.m_8061_(MAINHAND, stack);
        return chibi.m_7111_(player, Vec3.ZERO, MAIN_HAND);
    }

    @Test
    void armourGoesToItsSlotSwapsOutTheOldPieceAndDropsOnDeath() {
        Item iron = new ArmorItem("iron", CHEST, new Item.Properties()), gold = new ArmorItem("gold", CHEST, new Item.Properties());
        ItemStack held = new ItemStack(iron);
        assertEquals(CONSUME, hand(player, chibi, held));
        // The held stack is empty afterwards, so the piece moved to the chibi, and no entity has
        // spawned yet.
        assertEquals(List.of(true, iron, 0), List.of(held.m_41619_(), chibi.m_6844_(CHEST).m_41720_(), server.entities.size()));
        assertEquals(CONSUME, hand(player, chibi, new ItemStack(gold)));
        ItemEntity dropped = (ItemEntity) server.entities.get(0);
        // Giving gold drops the old iron piece with pickup delay 40 and the chibi's m_142081_ as
        // thrower, while gold now fills CHEST.
        assertEquals(List.of(iron, 40, chibi.m_142081_(), gold), List.of(dropped.item.m_41720_(), dropped.pickupDelay, dropped.thrower, chibi.m_6844_(CHEST).m_41720_()));
        // The dropped item sits 0.3 below the chibi's m_20188_ value.
        assertEquals(chibi.m_20188_() - 0.3, dropped.m_20186_(), 1e-6);
        // DROPS_EQUIPMENT is at its default here, so death adds a second item entity holding the
        // worn gold piece.
        chibi.m_6667_(new DamageSource());
        assertSame(gold, ((ItemEntity) server.entities.get(1)).item.m_41720_());

        ChibiEntity onClient = chibi(client);
        // On the client the call reports SUCCESS, yet the held stack keeps its item and the client
        // chibi's chest stays empty.
        assertEquals(SUCCESS, hand(player(client, "ClientHolder", 2), onClient, held = new ItemStack(gold)));
        assertEquals(List.of(false, true), List.of(held.m_41619_(), onClient.m_6844_(CHEST).m_41619_()));
    }

    @Test
    void swordGoesToTheMainHandAndIsLostWithoutDropsGivenEquipment() {
        // With DROPS_EQUIPMENT off, the sword still moves to the chibi, but death then spawns no
        // item entity.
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
        // First feed: health 5 becomes 5 + 6 * 0.6 * 2 = 12.2, one item is used and one sound
        // plays. The second feed stops at 18 rather than 12.2 + 7.2 = 19.4 and uses another item.
        assertEquals(List.of(5 + 6 * 0.6F * 2, 2, List.of(SoundEvents.f_11912_)), List.of(chibi.m_21223_(), food.getCount(), server.sounds));
        hand(player, chibi, food);
        assertEquals(List.of(18F, 1), List.of(chibi.m_21223_(), food.getCount()));

        // At full health the item is kept and the player is pushed instead: f_19864_ is set, and
        // the x component rounds to zero at micro scale.
        hand(player, chibi, food);
        Vec3 push = player.deltaMovement;
        assertEquals(List.of(true, 1, 0L), List.of(player.f_19864_, food.getCount(), Math.round(push.f_82479_ * 1e6)));
        // The push rises 5 degrees above the -z direction.
        assertEquals(Math.toRadians(5), Math.atan2(push.f_82480_, -push.f_82481_), 1e-4);
        // The length check accepts 0.45, or 0.6 when the push exceeds 0.5.
        assertEquals(0.45 + (push.m_82553_() > 0.5 ? 0.15 : 0), push.m_82553_(), 1e-4);
        player.look = new Vec3(0, -1, 0);
        player.deltaMovement = Vec3.ZERO;
        hand(player, chibi, food);
        // Looking straight down, the push length must be 0.27, or 0.36 when its y exceeds 0.3.
        assertEquals(0.27 + (player.deltaMovement.f_82480_ > 0.3 ? 0.09 : 0), player.deltaMovement.m_82553_(), 1e-4);

        ChibiEntity onClient = chibi(client);
        Player clientPlayer = player(client, "ClientHolder", 2);
        hand(clientPlayer, onClient, food);
        onClient.m_21153_(1);
        hand(clientPlayer, onClient, food);
        // On the client one feed at full health and one at health 1 produce only these three
        // particles, and neither health nor the stack changes.
        assertEquals(List.of(ParticleTypes.f_123792_, ParticleTypes.f_123759_, ParticleTypes.f_123750_), client.particles);
        assertEquals(List.of(1F, 1), List.of(onClient.m_21223_(), food.getCount()));
    }

    @Test
    void foodDoesNotHealWithoutFoodItemsHeal() {
        // With FOOD_HEALS off, feeding a hurt chibi leaves its health at 5 and the stack at 3.
        ChibisCommonConfig.FOOD_HEALS.set(false);
        chibi.m_21153_(5);
        hand(player, chibi, food);
        assertEquals(List.of(5F, 3), List.of(chibi.m_21223_(), food.getCount()));
    }

    @Test
    void emptyHandRidesAndCrouchingDismounts() {
        assertEquals(PASS, hand(player, chibi, ItemStack.EMPTY));
        // An empty hand puts the chibi on the player as its only passenger, with m_6049_ reporting
        // 0.39.
        assertEquals(List.of(List.of(chibi), 0.39), List.of(player.m_20197_(), chibi.m_6049_()));
        // Each sent entry pairs an entity with the packet sent for it; the first is keyed by the
        // chibi and names the player as vehicle.
        var sent = server.m_7726_().f_8325_.sentPackets;
        ClientboundSetPassengersPacket packet = (ClientboundSetPassengersPacket) sent.get(0).getValue();
        assertEquals(List.of(chibi, player.getId(), chibi.getId()), List.of(sent.get(0).getKey(), packet.vehicle, packet.passengers[0]));

        // An ordinary tick keeps the passenger. A tick while crouching removes it and sends a
        // second packet, keyed by the player, with no passengers.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(player));
        assertEquals(List.of(chibi), player.m_20197_());
        player.crouching = true;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(player));
        assertTrue(player.m_20197_().isEmpty());
        assertEquals(List.of(player, 0), List.of(sent.get(1).getKey(), ((ClientboundSetPassengersPacket) sent.get(1).getValue()).passengers.length));

        Player clientPlayer = player(client, "ClientHolder", 2);
        // The same empty-hand call on the client mounts nothing.
        hand(clientPlayer, chibi(client), ItemStack.EMPTY);
        assertTrue(clientPlayer.m_20197_().isEmpty());
    }

    @Test
    void aNameGivesTheKnownPlayersProfileOrAnUnresolvedOne() {
        // Steve resolves to the known profile with slim true. An unknown name gives a profile with
        // a null id and that name, slim false. Naming null keeps the last profile.
        chibi.m_6593_(() -> "Steve");
        assertEquals(List.of(Optional.of(steve), true), List.of(chibi.getGameProfile(), chibi.isSlim()));
        chibi.m_6593_(() -> "Nobody");
        assertEquals(List.of(Optional.of(new GameProfile(null, "Nobody")), false), List.of(chibi.getGameProfile(), chibi.isSlim()));
        chibi.m_6593_(null);
        assertEquals("Nobody", chibi.getGameProfile().get().name());
    }

    @Test
    void theSkinsModelMetadataSetsSlimOnTheClient() {
        var skins = Minecraft.m_91087_().m_91109_().textures;
        // Skins are keyed by profile UUID; on the client "wide" model metadata gives slim false
        // and "slim" gives true.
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
        // A present and an empty profile go into one buffer and come back out in the same order;
        // m_7020_ must hand back the very same Optional.
        OPTIONAL_GAME_PROFILE.m_6856_(buf, profile);
        OPTIONAL_GAME_PROFILE.m_6856_(buf, Optional.empty());
        assertEquals(List.of(profile, Optional.empty()), List.of(OPTIONAL_GAME_PROFILE.m_6709_(buf), OPTIONAL_GAME_PROFILE.m_6709_(buf)));
        assertSame(profile, OPTIONAL_GAME_PROFILE.m_7020_(profile));
    }

    @Test
    void theProfileIsSavedAndComesBackThroughTheName() {
        // An unnamed chibi saves gameProfileExists as false and no gameProfile tag.
        assertEquals(Arrays.asList(false, null), Arrays.asList(chibi.save().get("gameProfileExists"), chibi.save().get("gameProfile")));
        chibi.m_6593_(() -> "Steve");
        CompoundTag tag = chibi.save();
        assertEquals(List.of(true, "Steve"), List.of(tag.get("gameProfileExists"), ((CompoundTag) tag.get("gameProfile")).get("Name")));
        ChibiEntity loaded = chibi(server);
        // Only the name is saved, yet loading the tag into a new chibi restores the full Steve
        // profile.
        loaded.m_20258_(tag);
        assertEquals(Optional.of(steve), loaded.getGameProfile());
        // m_5654_ must equal a SpawnEntity built from this chibi's id and type.
        assertEquals(new NetworkHooks.SpawnEntity(loaded.getId(), loaded.m_6095_()), loaded.m_5654_());
    }

    @Test
    void deathDropsAPlayerHeadOnlyWhenConfiguredAndNamed() {
        ChibiEntity unnamed = chibi(server);
        chibi.m_6593_(() -> "Steve");
        // Named, but DROP_PLAYERHEAD is still false; the next death is unnamed with it true.
        // Neither drops anything.
        chibi.m_6667_(new DamageSource());
        ChibisCommonConfig.DROP_PLAYERHEAD.set(true);
        unnamed.m_6667_(new DamageSource());
        assertTrue(server.entities.isEmpty());
        chibi.m_6667_(new DamageSource());
        ItemStack head = ((ItemEntity) server.entities.get(0)).item;
        // Only a named death with DROP_PLAYERHEAD on drops a stack of Items.f_42680_ whose
        // SkullOwner tag is the name.
        assertEquals(List.of(Items.f_42680_, "Steve"), List.of(head.m_41720_(), head.getTag().get("SkullOwner")));
    }

    List<Draw> render() {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack poseStack = new PoseStack();
        // Called with the arguments 0, 1 and light 15. The last pose must be identity afterwards,
        // so every push inside the renderer was matched by a pop.
        renderer.m_7392_(chibi, 0, 1, poseStack, buffers, 15);
        assertEquals(new Matrix4f(), poseStack.last());
        return buffers.draws;
    }

    /**
     * The x component of a draw's pose scale, used by the tests as the drawn part's size.
     */
    static float scale(Draw draw) { return draw.pose().getScale(new Vector3f()).x; }

    @Test
    void rendersTheSkinWithAFullSizeHeadOnAQuarterBody() {
        chibi = chibi(client);
        // With no profile, or one without an id, the default texture is used. An id with no skin
        // entry gets that id's default skin. Once a skin URL ending in /abc exists, the texture is
        // skins/abc.
        assertEquals(ChibiRenderer.defaultTexture, renderer.m_5478_(chibi));
        chibi.setGameProfile(new GameProfile(null, "Nobody"));
        assertEquals(ChibiRenderer.defaultTexture, renderer.m_5478_(chibi));
        UUID id = new UUID(0, 10);
        chibi.setGameProfile(new GameProfile(id, "Skinless"));
        assertEquals(DefaultPlayerSkin.m_118627_(id), renderer.m_5478_(chibi));
        Minecraft.m_91087_().m_91109_().textures.put(id, Map.of(MinecraftProfileTexture.Type.SKIN, new MinecraftProfileTexture("http://t/abc", Map.of())));
        assertEquals(new ResourceLocation("skins/abc"), renderer.m_5478_(chibi));

        List<Draw> draws = render();
        assertFalse(((PlayerModel<?>) renderer.getModel()).slim);
        // Head and hat draw at full scale and every other part at a quarter, in this fixed order.
        assertEquals("[head 1.0, hat 1.0, body 0.25, jacket 0.25, left_arm 0.25, left_sleeve 0.25, right_arm 0.25, right_sleeve 0.25, left_leg 0.25, left_pants 0.25, right_leg 0.25, right_pants 0.25]",
                draws.stream().map(d -> d.part() + " " + scale(d)).toList().toString());
        // Each draw uses the skin texture with an m31 of 1.125.
        draws.forEach(draw -> assertEquals(List.of(new ResourceLocation("skins/abc"), 1.125F), List.of(draw.type().texture(), draw.pose().m31())));
        // The model's slim flag is checked after the next render, which is why render() runs
        // again.
        chibi.setSlim(true);
        render();
        assertTrue(((PlayerModel<?>) renderer.getModel()).slim);
    }

    @Test
    void animationTurnsTheHeadSwingsTheLimbsAndPosesTheArms() {
        chibi = chibi(client);
        ChibiModel<ChibiEntity> model = new ChibiModel<>(context.m_174023_(ModelLayers.f_171162_), false);
        // The expected angles are derived from the inputs: 90 and 45 become pi/2 and pi/4. The
        // four limb values use swing = cos(0.6662), scaled by 0.5 or 0.7 with opposite signs, and
        // the first pair is also offset by bob = cos(1.5) * 0.15 + 0.05.
        model.m_6973_(chibi, 1, 0.5F, 10, 90, 45);
        float bob = (float) Math.cos(1.5) * 0.15F + 0.05F, swing = (float) Math.cos(0.6662);
        assertArrayEquals(new float[] { (float) Math.PI / 2, (float) Math.PI / 4, -swing * 0.5F + bob, swing * 0.5F - bob, swing * 0.7F, -swing * 0.7F },
                new float[] { model.f_102808_.f_104204_, model.f_102808_.f_104203_, model.f_102811_.f_104203_, model.f_102812_.f_104203_, model.f_102813_.f_104203_, model.f_102814_.f_104203_ }, 1e-5F);

        chibi.m_8061_(MAINHAND, new ItemStack(new SwordItem(new Item.Properties())));
        model.m_6839_(chibi, 0, 0, 0);
        // A sword in MAINHAND gives ITEM to f_102816_ and EMPTY to f_102815_; switching mainArm to
        // LEFT swaps them.
        assertEquals(List.of(ArmPose.ITEM, ArmPose.EMPTY), List.of(model.f_102816_, model.f_102815_));
        chibi.mainArm = HumanoidArm.LEFT;
        model.m_6839_(chibi, 0, 0, 0);
        assertEquals(List.of(ArmPose.EMPTY, ArmPose.ITEM), List.of(model.f_102816_, model.f_102815_));

        PoseStack poseStack = new PoseStack();
        model.m_6002_(HumanoidArm.RIGHT, poseStack);
        // m_6002_ for the right arm leaves a translation of (0.28125, 0.625, 0), and
        // f_102811_.f_104200_ stays 0.
        assertEquals(new Vector3f(0.28125F, 0.625F, 0), poseStack.last().getTranslation(new Vector3f()));
        assertEquals(0, model.f_102811_.f_104200_);
    }

    /**
     * Leather armour that is also dyeable; the expected draws include an extra overlay pass for
     * it.
     */
    static class LeatherCap extends ArmorItem implements DyeableLeatherItem {
        LeatherCap() { super("leather", HEAD, new Item.Properties()); }
    }

    @Test
    void armourLayerDrawsEachPieceInItsOrderSizeAndTexture() {
        chibi = chibi(client);
        ItemStack cap = new ItemStack(new LeatherCap());
        cap.foil = true;
        chibi.m_8061_(HEAD, cap);
        chibi.m_8061_(LEGS, new ItemStack(new ArmorItem("iron", LEGS, new Item.Properties())));
        chibi.m_8061_(CHEST, new ItemStack(new ArmorItem("iron", CHEST, new Item.Properties())));
        // This gold piece is made for HEAD but placed in FEET, and the expected list holds no gold
        // draw.
        chibi.m_8061_(FEET, new ItemStack(new ArmorItem("gold", HEAD, new Item.Properties())));
        List<Draw> armour = render().stream().filter(d -> d.type().name().startsWith("armor")).toList();
        // Chest pieces draw first, then legs, then the cap, its overlay, and two textureless draws
        // over head and hat, which is where the foil cap sits.
        assertEquals("[iron_layer_1 body, iron_layer_1 right_arm, iron_layer_1 left_arm, iron_layer_2 body, iron_layer_2 right_leg, iron_layer_2 left_leg, "
                + "leather_layer_1 head, leather_layer_1 hat, leather_layer_1_overlay head, leather_layer_1_overlay hat, null head, null hat]",
                armour.stream().map(d -> (d.type().texture() + "").replaceAll(".*/|\\.png", "") + " " + d.part()).toList().toString());
        // Body-layer armour draws at 0.25 like the body and head armour at 1.15; head pieces sit
        // at m31 1.125 like the head itself.
        assertEquals(List.of(0.25F, 0.25F, 1.15F, 1.15F, 1.15F, 1.125F, 1.125F), List.of(scale(armour.get(0)), scale(armour.get(3)), scale(armour.get(6)), scale(armour.get(8)), scale(armour.get(10)), armour.get(6).pose().m31(), armour.get(10).pose().m31()));
        // The cap's base draw is tinted with channels 0xA0, 0x65 and 0x40 over 255, while the
        // overlay's blue stays 1.
        assertEquals(List.of(0xA0 / 255F, 0x65 / 255F, 0x40 / 255F, 1F), List.of(armour.get(6).red(), armour.get(6).green(), armour.get(6).blue(), armour.get(8).blue()));
    }
}
