// Stand-in for Minecraft's EntityTypeTagsProvider: gathers its tags and writes a file per tag; the stand-in
// holds no way to add one, so it writes nothing.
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
