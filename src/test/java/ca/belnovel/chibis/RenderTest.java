package ca.belnovel.chibis;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import ca.belnovel.chibis.client.model.ChibiModel;
import ca.belnovel.chibis.client.render.ChibiRenderer;
import ca.belnovel.chibis.common.entity.ChibiEntity;
import ca.belnovel.chibis.registration.EntityRegistry;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.MultiBufferSource.Draw;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.Dist;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class RenderTest extends LoadedMod {
    final EntityRendererProvider.Context context = new EntityRendererProvider.Context();
    ChibiRenderer renderer;
    ChibiEntity chibi;

    @BeforeEach
    @SuppressWarnings("unchecked")
    void loadMod() throws Exception {
        renderer = (ChibiRenderer) ((EntityRendererProvider<ChibiEntity>) load(Dist.CLIENT).renderers.get(EntityRegistry.CHIBI.get())).create(context);
        chibi = chibi(client);
    }

    List<Draw> render() {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack poseStack = new PoseStack();
        renderer.m_7392_(chibi, 0, 1, poseStack, buffers, 15);
        assertEquals(new Matrix4f(), poseStack.last());
        return buffers.draws;
    }

    static float scale(Draw draw) { return draw.pose().getScale(new Vector3f()).x; }

    @Test
    void rendersTheSkinWithAFullSizeHeadOnAQuarterBody() {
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
        assertEquals("[head 1.0, hat 1.0, body 0.25, jacket 0.25, left_arm 0.25, left_sleeve 0.25, right_arm 0.25, right_sleeve 0.25, left_leg 0.25, left_pants 0.25, right_leg 0.25, right_pants 0.25]",
                draws.stream().map(d -> d.part() + " " + scale(d)).toList().toString());
        draws.forEach(draw -> assertEquals(List.of(new ResourceLocation("skins/abc"), 1.125F), List.of(draw.type().texture(), draw.pose().m31())));
        chibi.setSlim(true);
        render();
        assertTrue(((PlayerModel<?>) renderer.getModel()).slim);
    }

    @Test
    void animationTurnsTheHeadSwingsTheLimbsAndPosesTheArms() {
        ChibiModel<ChibiEntity> model = new ChibiModel<>(context.m_174023_(ModelLayers.f_171162_), false);
        model.m_6973_(chibi, 1, 0.5F, 10, 90, 45);
        float bob = (float) Math.cos(1.5) * 0.15F + 0.05F, swing = (float) Math.cos(0.6662);
        assertArrayEquals(new float[] { (float) Math.PI / 2, (float) Math.PI / 4, -swing * 0.5F + bob, swing * 0.5F - bob, swing * 0.7F, -swing * 0.7F },
                new float[] { model.f_102808_.f_104204_, model.f_102808_.f_104203_, model.f_102811_.f_104203_, model.f_102812_.f_104203_, model.f_102813_.f_104203_, model.f_102814_.f_104203_ }, 1e-5F);

        chibi.m_8061_(MAINHAND, new ItemStack(new SwordItem(new Item.Properties())));
        model.m_6839_(chibi, 0, 0, 0);
        assertEquals(List.of(ArmPose.ITEM, ArmPose.EMPTY), List.of(model.f_102816_, model.f_102815_));
        chibi.mainArm = HumanoidArm.LEFT;
        model.m_6839_(chibi, 0, 0, 0);
        assertEquals(List.of(ArmPose.EMPTY, ArmPose.ITEM), List.of(model.f_102816_, model.f_102815_));

        PoseStack poseStack = new PoseStack();
        model.m_6002_(HumanoidArm.RIGHT, poseStack);
        assertEquals(new Vector3f(0.28125F, 0.625F, 0), poseStack.last().getTranslation(new Vector3f()));
        assertEquals(0, model.f_102811_.f_104200_);
    }

    static class LeatherCap extends ArmorItem implements DyeableLeatherItem {
        LeatherCap() { super("leather", HEAD, new Item.Properties()); }
    }

    @Test
    void armourLayerDrawsEachPieceInItsOrderSizeAndTexture() {
        ItemStack cap = new ItemStack(new LeatherCap());
        cap.foil = true;
        chibi.m_8061_(HEAD, cap);
        chibi.m_8061_(LEGS, new ItemStack(new ArmorItem("iron", LEGS, new Item.Properties())));
        chibi.m_8061_(CHEST, new ItemStack(new ArmorItem("iron", CHEST, new Item.Properties())));
        chibi.m_8061_(FEET, new ItemStack(new ArmorItem("gold", HEAD, new Item.Properties())));
        List<Draw> armour = render().stream().filter(d -> d.type().name().startsWith("armor")).toList();
        assertEquals(List.of("iron_layer_1.png body", "iron_layer_1.png right_arm", "iron_layer_1.png left_arm", "iron_layer_2.png body", "iron_layer_2.png right_leg",
                        "iron_layer_2.png left_leg", "leather_layer_1.png head", "leather_layer_1.png hat", "leather_layer_1_overlay.png head", "leather_layer_1_overlay.png hat", "null head", "null hat"),
                armour.stream().map(d -> (d.type().texture() + "").replace("minecraft:textures/models/armor/", "") + " " + d.part()).toList());
        assertEquals(List.of(0.25F, 0.25F, 1.15F, 1.15F, 1.125F), List.of(scale(armour.get(0)), scale(armour.get(3)), scale(armour.get(6)), scale(armour.get(8)), armour.get(6).pose().m31()));
        assertEquals(List.of(0xA0 / 255F, 0x65 / 255F, 0x40 / 255F, 1F), List.of(armour.get(6).red(), armour.get(6).green(), armour.get(6).blue(), armour.get(8).blue()));
    }
}
