/*
 * Base for the mod's tests: it builds a ForgeLoader for a chosen side over a JUnit temporary
 * folder, holds a server level and a Level built with true (ServerLevel passes false), and makes
 * chibis from the registered entity type and players from a name and id.
 */
package ca.belnovel.chibis;

import ca.belnovel.chibis.common.entity.ChibiEntity;
import ca.belnovel.chibis.registration.EntityRegistry;
import com.mojang.authlib.GameProfile;
import example.ForgeLoader;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod through the example's loader, and makes levels, chibis and players. */
abstract class LoadedMod {
    @TempDir
    Path dir;
    final ServerLevel server = new ServerLevel();
    final Level client = new Level(true) { };

    ForgeLoader load(Dist side) throws Exception { return new ForgeLoader(side, dir); }

    static ChibiEntity chibi(Level level) { return EntityRegistry.CHIBI.get().create(level); }

    /** An odd id hashes odd: slim. */
    static Player player(Level level, String name, long id) {
        // UUID.hashCode xors its two halves, so with the high half 0, id 3 hashes to 3; the hash's
        // parity is bit 0 of id xor bit 32.
        return new Player(level, new GameProfile(new UUID(0, id), name));
    }
}
