/*
 * Generates entity type tag data for the chibis namespace; its tag method has an empty body, so
 * the provider adds no tag entries.
 */
package ca.belnovel.chibis.common.datagen;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class EntityTagDefinitionProvider extends EntityTypeTagsProvider {
    public EntityTagDefinitionProvider(DataGenerator generator, @Nullable ExistingFileHelper existingFileHelper) {
        super(generator, "chibis", existingFileHelper);
    }

    @Override
    protected void m_6577_() {
    }
}
