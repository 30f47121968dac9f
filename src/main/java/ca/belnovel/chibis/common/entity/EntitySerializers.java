/*
 * Supplies the synced-data serializer for an optional GameProfile; init registers it with
 * EntityDataSerializers so entries using it, such as ChibiEntity.GAMEPROFILE, can be sent to
 * clients.
 */
package ca.belnovel.chibis.common.entity;

import com.mojang.authlib.GameProfile;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;

public class EntitySerializers {
    public static final EntityDataSerializer<Optional<GameProfile>> OPTIONAL_GAME_PROFILE = new EntityDataSerializer<Optional<GameProfile>>() {
        // Writes a presence boolean, then the profile as an NBT compound only when present.
        public void m_6856_(FriendlyByteBuf friendlyByteBuf, Optional<GameProfile> optionalGameProfile) {
            friendlyByteBuf.writeBoolean(optionalGameProfile.isPresent());
            if (optionalGameProfile.isPresent())
                friendlyByteBuf.m_130079_(NbtUtils.m_129230_(new CompoundTag(), optionalGameProfile.get()));
        }

        public Optional<GameProfile> m_6709_(FriendlyByteBuf friendlyByteBuf) {
            // Reads back in the same order; a false flag means no compound follows.
            if (!friendlyByteBuf.readBoolean()) return Optional.empty();
            return Optional.of(NbtUtils.m_129228_(friendlyByteBuf.m_130260_()));
        }

        // Returns the given Optional unchanged.
        public Optional<GameProfile> m_7020_(Optional<GameProfile> optionalGameProfile) {
            return optionalGameProfile;
        }
    };

    public static void init() {
        EntityDataSerializers.m_135050_(OPTIONAL_GAME_PROFILE);
    }
}
