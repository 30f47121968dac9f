// Stand-in for Minecraft's SkinManager: textures per profile id, filled by the caller for the session service.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    public final Map<UUID, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> textures = new HashMap<>();

    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> m_118815_(GameProfile profile) {
        return textures.getOrDefault(profile.getId(), Map.of());
    }

    public ResourceLocation m_118825_(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type) {
        return new ResourceLocation("skins/" + texture.getHash());
    }

    public void m_118817_(GameProfile profile, SkinTextureCallback callback, boolean requireSecure) {
        // requireSecure is ignored and callbacks run at once in this stub; Minecraft looks
        // textures up in the background and calls back later.
        m_118815_(profile).forEach((type, texture) -> callback.m_118856_(type, m_118825_(texture, type), texture));
    }

    public interface SkinTextureCallback {
        void m_118856_(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture);
    }
}
