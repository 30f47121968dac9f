/*
 * Loads the mod through ForgeLoader and checks what it produces. The checks cover registry entries
 * and entity properties on each side, the spawn egg, the one file data generation writes, and the
 * config file's defaults and edits. They also cover which entity the chibi targets under each
 * targeting module. Each test loads afresh, and a config file in dir carries over between loads
 * within a test.
 */
package ca.belnovel.chibis;

import static ca.belnovel.chibis.config.ChibisCommonConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import ca.belnovel.chibis.client.render.ChibiRenderer;
import ca.belnovel.chibis.common.entity.*;
import ca.belnovel.chibis.common.item.*;
import ca.belnovel.chibis.registration.*;
import com.google.gson.JsonParser;
import example.ForgeLoader;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/** Loading, the spawn egg, data generation, the config file and targeting. */
class LoadTest extends LoadedMod {

    @ParameterizedTest
    @EnumSource(Dist.class)
    void loadsOnEachSide(Dist side) throws Exception {
        // The serializer list is global, so it is cleared first to let the later check see only
        // what this load adds.
        EntityDataSerializers.REGISTERED.clear();
        ForgeLoader loader = load(side);
        EntityType<ChibiEntity> type = EntityRegistry.CHIBI.get();
        ResourceLocation id = new ResourceLocation("chibis", "chibi");
        // Exactly two entries, entity type first and then item, both under chibis:chibi.
        assertEquals(List.of(Map.entry(id, type), Map.entry(id, ItemRegistry.CHIBI.get())), loader.registered);
        assertEquals(List.of(MobCategory.CREATURE, 0.7F, 1.2F, 6, 3), List.of(type.category, type.width, type.height, type.trackingRange, type.updateInterval));
        // Compared as a whole map, so one extra or missing attribute fails the test.
        assertEquals(Map.of(Attributes.f_22276_, 18.0, Attributes.f_22281_, 3.0, Attributes.f_22284_, 16.0, Attributes.f_22285_, 2.0,
                Attributes.f_22278_, 0.4, Attributes.f_22279_, 0.25, Attributes.f_22277_, 20.0), type.attributes.values());
        assertEquals(List.of(EntitySerializers.OPTIONAL_GAME_PROFILE), EntityDataSerializers.REGISTERED);
        assertTrue(Files.exists(dir.resolve("config/chibis-common.toml")));
        // Only the client has a renderer factory; on the server the map is empty because the
        // renderer event is not posted.
        if (side == Dist.CLIENT)
            assertInstanceOf(ChibiRenderer.class, loader.renderers.get(type).create(new EntityRendererProvider.Context()));
        else
            assertTrue(loader.renderers.isEmpty());
    }

    @Test
    void spawnEggSpawnsAChibiAndIsTheTabIcon() throws Exception {
        load(Dist.DEDICATED_SERVER);
        ChibiItem egg = (ChibiItem) ItemRegistry.CHIBI.get();
        // The egg stacks to 1 and uses 0xffffff for both colours.
        assertEquals(List.of(1, 0xffffff, 0xffffff), List.of(egg.maxStackSize, egg.backgroundColor, egg.highlightColor));
        assertSame(ChibiCreativeModeTab.CHIBI_TAB, egg.tab);
        assertSame(egg, egg.tab.m_6976_().m_41720_());
        // Using the egg at (1, 2, 3) returns CONSUME and adds one entity of the chibi type.
        assertEquals(InteractionResult.CONSUME, egg.useOn(server, new Vec3(1, 2, 3)));
        assertSame(EntityRegistry.CHIBI.get(), server.entities.get(0).m_6095_());
    }

    @Test
    void dataGenerationWritesTheItemModelOnly() throws Exception {
        Path out = dir.resolve("generated");
        load(Dist.CLIENT).gatherData(out);
        Path model = out.resolve("assets/chibis/models/item/chibi.json");
        try (var files = Files.walk(out)) {
            // Exactly one regular file may exist under out, so output from any other provider
            // would fail the comparison.
            assertEquals(List.of(model), files.filter(Files::isRegularFile).toList());
        }
        // Compared as parsed JSON, so whitespace and key order do not matter; Gson's parseString
        // reads the single-quoted text leniently.
        assertEquals(JsonParser.parseString("{'parent':'item/generated','textures':{'layer0':'chibis:item/chibi'}}"), JsonParser.parseString(Files.readString(model)));
    }

    @Test
    void configIsWrittenWithDefaultsAndEditsAreReadBack() throws Exception {
        load(Dist.DEDICATED_SERVER);
        Path file = dir.resolve("config/chibis-common.toml");
        // Lines are stripped and blank ones dropped, so only content and order count: the section
        // header, then each key after its comment in spec order.
        assertEquals(List.of("[\"Configs for Chibis\"]", "#The AI targeting goal.", "\"AI Targeting Module\" = \"PROFILE\"",
                "#If AI Targeting Goal is 'LIST', the following IDs will be targeted.",
                "\"List Config IDs\" = [\"minecraft:pig\", \"minecraft:sheep\", \"minecraft:cat\"]",
                "#Food items heal the Chibis", "\"Food Items Heal\" = true", "#Drops Playerhead on death", "\"Drops PlayerHead\" = false",
                "#Drops Given Equipment on death. (If false, items you give the chibi may be lost forever!)", "\"Drops Given Equipment\" = true"),
                Files.readAllLines(file).stream().map(String::strip).filter(l -> !l.isEmpty()).toList());

        // Writing back only two keys checks both halves of loading: the given values are read back
        // and the missing FOOD_HEALS key returns at true.
        Files.writeString(file, "[\"Configs for Chibis\"]\n\"AI Targeting Module\" = \"LIST\"\n\"List Config IDs\" = [\"minecraft:cow\"]\n");
        load(Dist.DEDICATED_SERVER);
        assertEquals(List.of(ChibiEntity.TargetingModule.LIST, List.of("minecraft:cow"), true), List.of(AI_MODULE.get(), LIST_CONFIG_IDS.get(), FOOD_HEALS.get()));
        assertTrue(Files.readString(file).contains("\"Food Items Heal\" = true"));
    }

    /**
     * Places the entity on the x axis and adds it through f_19853_.m_7967_, so it is in the level
     * the target search runs in.
     */
    static <T extends LivingEntity> T at(T entity, double x) {
        entity.setPos(x, 0, 0);
        entity.f_19853_.m_7967_(entity);
        return entity;
    }

    @Test
    void targetSelectorFollowsTheConfiguredModule() throws Exception {
        load(Dist.DEDICATED_SERVER);
        ChibiEntity chibi = at(chibi(server), 0);
        // Goal and target selectors are compared in order as (priority, class) pairs.
        assertEquals(List.of(Map.entry(1, FloatGoal.class), Map.entry(4, MeleeAttackGoal.class), Map.entry(6, WaterAvoidingRandomStrollGoal.class),
                        Map.entry(7, LookAtPlayerGoal.class), Map.entry(8, RandomLookAroundGoal.class), Map.entry(1, HurtByTargetGoal.class), Map.entry(2, NearestAttackableTargetGoal.class)),
                Stream.concat(chibi.goals().goals.stream(), chibi.targets().goals.stream()).map(e -> Map.entry(e.getKey(), e.getValue().getClass())).toList());

        // Entity types named minecraft:pig and minecraft:wolf, the ids the LIST module matches
        // against.
        EntityType<PathfinderMob> pigType = EntityType.Builder.<PathfinderMob>m_20704_((t, l) -> new PathfinderMob(t, l) { }, MobCategory.CREATURE).m_20712_("pig");
        pigType.setRegistryName(new ResourceLocation("minecraft:pig"));
        EntityType<TamableAnimal> wolfType = EntityType.Builder.<TamableAnimal>m_20704_((t, l) -> new TamableAnimal(t, l) { }, MobCategory.CREATURE).m_20712_("wolf");
        wolfType.setRegistryName(new ResourceLocation("minecraft:wolf"));
        // The chibi is at 0, so distances run pig 1, wild wolf 1.5, tamed wolf 2, stranger 3,
        // other chibi 4, owner 5.
        PathfinderMob pig = at(pigType.create(server), 1);
        TamableAnimal wild = at(wolfType.create(server), 1.5), tamed = at(wolfType.create(server), 2);
        tamed.tame = true;
        Player stranger = at(player(server, "Stranger", 1), 3);
        ChibiEntity other = at(chibi(server), 4);
        Player owner = at(player(server, "Owner", 2), 5);
        chibi.m_6593_(() -> "Owner");

        // Pairs of module name and expected target. PROFILE picks the owner, the farthest entity,
        // because the chibi is named after him. PLAYERS picks the nearer stranger, ENEMY the other
        // chibi, and TAMED the tamed wolf over the nearer wild one. NONE targets nothing, and ALL
        // and LIST pick the nearest pig.
        Object[] expected = { "PROFILE", owner, "PLAYERS", stranger, "CHIBIS", other, "NONE", null, "ALL", pig, "ENEMY", other, "TAMED", tamed, "LIST", pig };
        for (int i = 0; i < expected.length; i += 2) {
            AI_MODULE.set(expected[i]);
            // Clearing the target before each tick keeps one module's result from carrying into
            // the next.
            chibi.target = null;
            chibi.targets().tick();
            assertSame(expected[i + 1], chibi.target, expected[i].toString());
        }
        // With the list changed to minecraft:wolf, the next tick replaces the pig with the nearest
        // wolf, the wild one at 1.5.
        LIST_CONFIG_IDS.set(List.of("minecraft:wolf"));
        chibi.targets().tick();
        assertSame(wild, chibi.target);
    }
}
