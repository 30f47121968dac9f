// Stand-in for Minecraft's SkullBlockEntity: fills a profile from the server's profile cache by name.
package net.minecraft.world.level.block.entity;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class SkullBlockEntity {
    /** Profiles of the players made so far, by name. */
    public static final Map<String, GameProfile> PROFILE_CACHE = new HashMap<>();

    public static void m_155738_(GameProfile profile, Consumer<GameProfile> callback) {
        callback.accept(profile == null ? null : PROFILE_CACHE.getOrDefault(profile.name(), profile));
    }
}
