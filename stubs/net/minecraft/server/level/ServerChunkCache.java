// Stand-in for Minecraft's ServerChunkCache: holds the chunk map.
package net.minecraft.server.level;

public class ServerChunkCache {
    public final ChunkMap f_8325_ = new ChunkMap();
}
