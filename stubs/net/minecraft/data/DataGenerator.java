// Stand-in for Minecraft's DataGenerator: an output folder and its providers, run in turn.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    public final Path output;
    public final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path output) { this.output = output; }

    public void m_123914_(DataProvider provider) { providers.add(provider); }

    public void run() throws IOException {
        for (DataProvider provider : providers) provider.run(output);
    }
}
