// Stand-in for Minecraft's Player: a living entity with a game profile, known to the profile cache once made.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SkullBlockEntity;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_(null, MobCategory.MISC).m_20712_("player");
    private final GameProfile profile;

    static {
        TYPE.setRegistryName(new ResourceLocation("player"));
    }

    public Player(Level level, GameProfile profile) {
        super(TYPE, level);
        this.profile = profile;
        this.uuid = profile.getId();
        // Minecraft's Player does not add its profile to the skull profile cache; this stub does.
        SkullBlockEntity.PROFILE_CACHE.put(profile.name(), profile);
    }

    public GameProfile m_36316_() { return profile; }
}
