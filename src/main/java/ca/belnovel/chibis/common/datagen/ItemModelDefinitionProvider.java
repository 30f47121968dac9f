/*
 * Generates item model files for the chibis namespace; registerModels builds one flat model, for
 * ItemRegistry.CHIBI, through simpleItem.
 */
package ca.belnovel.chibis.common.datagen;

import ca.belnovel.chibis.registration.ItemRegistry;

import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ItemModelDefinitionProvider extends ItemModelProvider {
    public ItemModelDefinitionProvider(DataGenerator generator, ExistingFileHelper existingFileHelper) {
        super(generator, "chibis", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        simpleItem(ItemRegistry.CHIBI);
    }

    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        // The model is named after the item id's path, takes item/generated as parent and points
        // layer0 at the texture with the same path under item/. For example, a path of chibi
        // yields model chibi with texture chibis:item/chibi.
        return withExistingParent(item.getId().m_135815_(), new ResourceLocation("item/generated"))
                .texture("layer0",
                        new ResourceLocation("chibis", "item/" + item.getId().m_135815_()));
    }
}
