/*
 * Renders chibi entities as player-shaped models with player skins and an armor layer. A wide and
 * a slim ChibiModel are both built up front. On each draw, the one matching the entity's isSlim
 * flag is stored in f_115290_ before the parent's draw runs. The texture comes from the entity's
 * game profile, falling back to defaultTexture or the default player skin.
 */
package ca.belnovel.chibis.client.render;

import ca.belnovel.chibis.client.model.ChibiModel;
import ca.belnovel.chibis.client.model.HumanoidArmorModel;
import ca.belnovel.chibis.client.model.layers.ChibiArmorLayer;
import ca.belnovel.chibis.common.entity.ChibiEntity;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.resources.ResourceLocation;

public class ChibiRenderer extends HumanoidMobRenderer<ChibiEntity, PlayerModel<ChibiEntity>> {

    private final PlayerModel playerModel;
    private final PlayerModel slimPlayerModel;
    public static final ResourceLocation defaultTexture = new ResourceLocation("chibis", "textures/entity/default_chibi.png");

    public ChibiRenderer(EntityRendererProvider.Context context) {
        this(context, false);
    }

    public ChibiRenderer(EntityRendererProvider.Context context, boolean slim){
        super(context, new ChibiModel(context.m_174023_(ModelLayers.f_171162_), slim), 0.5F);

        this.playerModel = new ChibiModel(context.m_174023_(ModelLayers.f_171162_), false);
        this.slimPlayerModel = new ChibiModel(context.m_174023_(ModelLayers.f_171166_), true);

        // The two armor models come from separate model layers and are passed as inner and outer;
        // ChibiArmorLayer uses the inner one only for leggings.
        this.m_115326_(new ChibiArmorLayer(this, new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171164_)), new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171165_))));

    }

    public void m_7392_(ChibiEntity chibiEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Set on every call and before the super call, so a change to isSlim shows on the next
        // draw without rebuilding the renderer.
        this.f_115290_ = chibiEntity.isSlim() ? this.slimPlayerModel : this.playerModel;

        super.m_7392_(chibiEntity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ChibiEntity chibiEntity) {
        // An entity with no game profile gets defaultTexture; otherwise getSkin decides.
        return chibiEntity.getGameProfile().map(this::getSkin).orElse(defaultTexture);
    }

    private ResourceLocation getSkin(GameProfile gameProfile) {
        // An incomplete profile falls back to defaultTexture without querying the skin manager.
        if(!gameProfile.isComplete()){
            return defaultTexture;
        }

        SkinManager skinManager = Minecraft.m_91087_().m_91109_();
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = skinManager.m_118815_(gameProfile);
        // A SKIN entry in the profile's texture map is turned into a location by the skin manager.
        // Without one, the skin comes from DefaultPlayerSkin, keyed by the profile's id.
        if(textures.containsKey(MinecraftProfileTexture.Type.SKIN)){
            return skinManager.m_118825_(textures.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN);
        }

        return DefaultPlayerSkin.m_118627_(gameProfile.getId());
    }
}
