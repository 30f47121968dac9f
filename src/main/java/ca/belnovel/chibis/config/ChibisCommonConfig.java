/*
 * Declares the common config: a static block defines one section of five values with defaults,
 * then builds SPEC from them. Other code reads them through get(), as ListTargetingModule does
 * with LIST_CONFIG_IDS.
 */
package ca.belnovel.chibis.config;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ChibisCommonConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.EnumValue<ChibiEntity.TargetingModule> AI_MODULE;
    public static final ForgeConfigSpec.ConfigValue<List<String>> LIST_CONFIG_IDS;
    public static final ForgeConfigSpec.BooleanValue FOOD_HEALS;
    public static final ForgeConfigSpec.BooleanValue DROP_PLAYERHEAD;
    public static final ForgeConfigSpec.BooleanValue DROPS_EQUIPMENT;

    static {
        // push opens the section that every value below is defined in; pop closes it before
        // building.
        BUILDER.push("Configs for Chibis");

        AI_MODULE = BUILDER
                .comment("The AI targeting goal.")
                .defineEnum("AI Targeting Module", ChibiEntity.TargetingModule.PROFILE);

        // Entries are compared to registry name strings, so they must be written as
        // namespace:path, e.g. minecraft:pig.
        LIST_CONFIG_IDS = BUILDER
                .comment("If AI Targeting Goal is 'LIST', the following IDs will be targeted.")
                .define("List Config IDs", List.of("minecraft:pig", "minecraft:sheep", "minecraft:cat"));

        FOOD_HEALS = BUILDER
                .comment("Food items heal the Chibis")
                .define("Food Items Heal", true);

        DROP_PLAYERHEAD = BUILDER
                .comment("Drops Playerhead on death")
                .define("Drops PlayerHead", false);

        DROPS_EQUIPMENT = BUILDER
                .comment("Drops Given Equipment on death. (If false, items you give the chibi may be lost forever!)")
                .define("Drops Given Equipment", true);

        BUILDER.pop();
        // Must run after all define calls, since build captures only values defined so far.
        SPEC = BUILDER.build();
    }
}
