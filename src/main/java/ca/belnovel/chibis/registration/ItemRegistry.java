package ca.belnovel.chibis.registration;

import ca.belnovel.chibis.common.item.ChibiCreativeModeTab;
import ca.belnovel.chibis.common.item.ChibiItem;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
     * Adds Items in the structure of: <pre>{@code public static final RegistryObject<Item> <ENUM_NAME> = registerItem("",() -> new Item(new Item.Properties()));}</pre>
     * Uses the helper {@link #registerItem} and creates the DeferredRegister before the RegistryObjects
     */
    public class ItemRegistry {

        /**
         * Must stay above CHIBI, because static fields initialise in order and registerItem reads
         * REGISTRY.
         */
        public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "chibis");

        //Vars

        public static final RegistryObject<Item> CHIBI = registerItem("chibi", () -> new ChibiItem(EntityRegistry.CHIBI, 0xffffff, 0xffffff, new Item.Properties().m_41487_(1).m_41491_(ChibiCreativeModeTab.CHIBI_TAB)));

        //helpers

        /**
         * Initializes an Item instance and sets it's id to the registry object so the deferred register can finish binding it
         */
        public static <T extends Item> RegistryObject<T> registerItem(String name, Supplier<T> item){
            // Only queues the supplier; the item is constructed later when the deferred register
            // runs.
            return REGISTRY.register(name, item);
        }

    }
