// Stand-in for authlib's MinecraftProfileTexture: a texture's url and metadata.
package com.mojang.authlib.minecraft;

import java.util.Map;

public record MinecraftProfileTexture(String url, Map<String, String> metadata) {
    public enum Type { SKIN, CAPE, ELYTRA }

    public String getMetadata(String key) { return metadata == null ? null : metadata.get(key); }

    /** The last part of the url. */
    public String getHash() { return url.substring(url.lastIndexOf('/') + 1); }
}
