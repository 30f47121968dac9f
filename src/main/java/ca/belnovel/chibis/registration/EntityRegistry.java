/*
 * Registers the chibi entity type through a Forge deferred register and supplies its attributes
 * when the mod bus fires attribute creation. The register helper wraps each builder in a supplier,
 * so the type is built only when registration runs.
 */
package ca.belnovel.chibis.registration;

import ca.belnovel.chibis.common.entity.ChibiEntity;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "chibis", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityRegistry {

    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registry.f_122903_, "chibis");

    //- Entities -

    public static final RegistryObject<EntityType<ChibiEntity>> CHIBI = register("chibi", EntityType.Builder.m_20704_(ChibiEntity::new, MobCategory.CREATURE).m_20699_(0.7F, 1.2f).m_20702_(6).m_20717_(3));

    //helpers

    /**
     * Initializes an EntityType instance and sets it's id so the deferred register can finish binding it
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.Builder<T> typeBuilder){
        // Building inside the lambda delays m_20712_ until the register invokes it, using the same
        // name as the registry id.
        return REGISTRY.register(name, () -> typeBuilder.m_20712_(name));
    }


    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event){
        // CHIBI.get() is valid here because attribute creation fires after entity registration.
        event.put(CHIBI.get(), ChibiEntity.createAttributes().m_22265_());
    }

}
