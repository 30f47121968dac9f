// Stand-in for Minecraft's NbtUtils: a game profile as "Id" and "Name".
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class NbtUtils {
    public static CompoundTag m_129230_(CompoundTag tag, GameProfile profile) {
        // The id is stored as text here; Minecraft stores it as an int array.
        if (profile.getId() != null) tag.m_128359_("Id", profile.getId().toString());
        if (profile.name() != null) tag.m_128359_("Name", profile.name());
        return tag;
    }

    public static GameProfile m_129228_(CompoundTag tag) {
        Object id = tag.get("Id");
        return new GameProfile(id == null ? null : UUID.fromString((String) id), (String) tag.get("Name"));
    }
}
