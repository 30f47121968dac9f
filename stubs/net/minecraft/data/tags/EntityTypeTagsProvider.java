// Stand-in for Minecraft's EntityTypeTagsProvider: gathers its tags; none can be added, so it writes none.
package net.minecraft.data.tags;

import java.nio.file.Path;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class EntityTypeTagsProvider implements DataProvider {
    public EntityTypeTagsProvider(DataGenerator generator, String modId, ExistingFileHelper existingFileHelper) {
    }

    protected abstract void m_6577_();

    @Override
    public void run(Path output) { m_6577_(); }
}
