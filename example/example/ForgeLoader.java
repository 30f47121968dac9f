/*
 * Runs a mod's loading sequence in one process. The constructor replaces the global Forge bus and
 * finds the mod class that mods.toml names. It then registers that mod's event subscribers, posts
 * the registry event, and reads or writes each registered config file. Last it posts setup,
 * attribute and, on the client only, renderer events. The results are left in the public fields
 * registered, renderers and mod, which tests and main read afterwards. gatherData posts on the
 * same mod bus the subscribers joined, so it must run after construction.
 */
package example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

/** Does Forge's part. Arguments: {@code client|server [run folder]} or {@code data <output folder> [run folder]}. */
public class ForgeLoader {
    /**
     * Each ForgeLoader owns a new mod bus, so listeners attached during one load are never seen by
     * another.
     */
    public final IEventBus modBus = new EventBus();
    /**
     * Taken from the registry event after the mod bus posts it: pairs of registry name and
     * registered object, in the order the event holds them.
     */
    public final List<Map.Entry<ResourceLocation, Object>> registered;
    /**
     * Keys are entity types and values the factories that build their renderers; it stays empty
     * unless the side is CLIENT, because only then is the renderer event posted.
     */
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers;
    public final Object mod;

    public ForgeLoader(Dist side, Path runFolder) throws Exception {
        // 1. The buses; the mod bus where FMLJavaModLoadingContext finds it.
        MinecraftForge.EVENT_BUS = new EventBus();
        // Set before the @Mod class is constructed below, so its constructor can already reach
        // this loader's bus.
        FMLJavaModLoadingContext.get().modEventBus = modBus;
        // Configs left by an earlier load are dropped, so step 5 handles only what this load
        // registers.
        ModLoadingContext.get().configs.clear();

        // 2. The @Mod class with the id that mods.toml names, among the classes beside it.
        Path root = Path.of(ForgeLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        // root is two levels above mods.toml, the class-path folder that holds META-INF, so this
        // reopens the same file by path to parse it as TOML.
        CommentedFileConfig modsToml = CommentedFileConfig.of(root.resolve("META-INF/mods.toml"));
        modsToml.load();
        // Only the first [[mods]] entry is read; any later entries are ignored.
        String modId = modsToml.<List<Config>>get("mods").get(0).get("modId");
        List<Class<?>> classes = new ArrayList<>();
        // Walks every file under root, so classes in any package are found; try-with-resources
        // closes the walk's stream.
        try (Stream<Path> files = Files.walk(root)) {
            // A path such as ca/belnovel/chibis/Chibis.class becomes the binary name
            // ca.belnovel.chibis.Chibis. Passing false to Class.forName keeps static initializers
            // from running just because a class was scanned.
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList())
                classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, ForgeLoader.class.getClassLoader()));
        }
        // orElseThrow raises NoSuchElementException when nothing matches; if several classes
        // match, the first in walk order wins.
        mod = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow().getConstructor().newInstance();

        // 3. Each @Mod.EventBusSubscriber class on its bus, unless it leaves out this side.
        for (Class<?> c : classes) {
            // value() lists the sides a class accepts, and a class whose list lacks this side is
            // skipped entirely. bus() chooses between the mod bus and the global Forge bus, and
            // the Class object itself is what gets registered.
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(side))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        // 4. The registry event fills the deferred registers.
        RegistryEvent.Register registry = new RegistryEvent.Register();
        // Listeners add their entries to the event during post, so its list is read only after
        // post returns.
        modBus.post(registry);
        registered = registry.registered;

        // 5. Each config from config/<file name>; missing keys are written back at their defaults.
        for (ModConfig config : ModLoadingContext.get().configs) {
            // With run folder run and a config named chibis-common.toml, this resolves
            // run/config/chibis-common.toml.
            Path file = runFolder.resolve("config").resolve(config.fileName());
            // Creates the config folder when absent, so saving a first file has somewhere to go.
            Files.createDirectories(file.getParent());
            // preserveInsertionOrder keeps keys in the order they are set, so defaults added to a
            // new file follow the spec's value order.
            try (CommentedFileConfig toml = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
                toml.load();
                for (ForgeConfigSpec.ConfigValue<?> value : config.spec().values) {
                    // A key already in the file keeps the file's value, so user edits survive. An
                    // enum default is stored by its constant name rather than as the enum object.
                    if (!toml.contains(value.path))
                        toml.set(value.path, value.defaultValue instanceof Enum<?> e ? e.name() : value.defaultValue);
                    // Comments are set on every load, so a file edited without them gets them back
                    // when saved.
                    toml.setComment(value.path, value.comment);
                    // Reading back through the file means the spec value is the edited one when
                    // present and the default otherwise.
                    value.set(toml.get(value.path));
                }
                // Saving inside the try block writes the added defaults and comments before the
                // file is closed.
                toml.save();
            }
        }

        // 6. Common setup and its enqueued work, the attributes, and on the client the renderers.
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        // Listeners may queue work on the setup event instead of running it; the queue runs only
        // after every listener has returned.
        modBus.post(setup);
        setup.work.forEach(Runnable::run);
        // Posted after the queued setup work has run, so attribute listeners see its effects.
        modBus.post(new EntityAttributeCreationEvent());
        // The event is built on both sides so renderers is never null, and it just stays empty on
        // a dedicated server.
        EntityRenderersEvent.RegisterRenderers renderersEvent = new EntityRenderersEvent.RegisterRenderers();
        if (side == Dist.CLIENT) modBus.post(renderersEvent);
        renderers = renderersEvent.renderers;
    }

    /** 7. Runs data generation into the folder. */
    public void gatherData(Path output) throws Exception {
        // Providers are attached by GatherDataEvent listeners during the post, and run is called
        // only afterwards so it sees all of them.
        DataGenerator generator = new DataGenerator(output);
        modBus.post(new GatherDataEvent(generator, new ExistingFileHelper()));
        generator.run();
    }

    /** 8. Prints what was registered, or the files written. */
    public static void main(String[] args) throws Exception {
        // Examples: "data out" writes to out with run folder run; "data out r2" uses r2; "server
        // r2" loads the dedicated server side from r2; no arguments load the client side from run.
        boolean data = args.length > 0 && args[0].equals("data");
        int runArg = data ? 2 : 1;
        // Any first argument other than server, data included, selects the client side, so data
        // generation in main always runs with client listeners.
        Dist side = args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        ForgeLoader loader = new ForgeLoader(side, Path.of(args.length > runArg ? args[runArg] : "run"));
        if (data) {
            // Data mode needs args[1]; without it this throws ArrayIndexOutOfBoundsException.
            loader.gatherData(Path.of(args[1]));
            // Lists every regular file beneath the output folder, including any that were there
            // before this run.
            Files.walk(Path.of(args[1])).filter(Files::isRegularFile).forEach(f -> System.out.println("wrote " + f));
            return;
        }
        System.out.println("loaded " + loader.mod.getClass().getName() + " on " + side);
        for (Map.Entry<ResourceLocation, Object> entry : loader.registered) {
            System.out.println("registered " + entry.getKey() + ": " + entry.getValue().getClass().getSimpleName());
            // Entity types also print their category, size and each attribute value.
            if (entry.getValue() instanceof EntityType<?> type) {
                System.out.println("  " + type.category + ", " + type.width + " x " + type.height);
                type.attributes.values().forEach((attribute, value) -> System.out.println("  " + attribute.name() + " = " + value));
            }
        }
        // The serializer list is global, so it shows everything registered in this process, not
        // only by this load.
        EntityDataSerializers.REGISTERED.forEach(s -> System.out.println("data serializer " + s.getClass().getName()));
        ModLoadingContext.get().configs.forEach(c -> System.out.println("config " + c.fileName() + " (" + c.type() + ")"));
        // On a dedicated server the map is empty and nothing prints.
        loader.renderers.forEach((type, factory) -> System.out.println("renderer for " + type.getRegistryName()));
    }
}
