// Stand-in for Forge's ItemModelBuilder: a parent and textures, as model JSON.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder {
    private final JsonObject json = new JsonObject();
    private final JsonObject textures = new JsonObject();

    ItemModelBuilder(ResourceLocation parent) {
        json.addProperty("parent", serialize(parent));
        json.add("textures", textures);
    }

    /** Vanilla's namespace is left out. */
    private static String serialize(ResourceLocation location) {
        return location.namespace().equals("minecraft") ? location.path() : location.toString();
    }

    /**
     * This does not check that the texture exists. Forge throws when the texture is missing.
     */
    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        textures.addProperty(key, serialize(texture));
        return this;
    }

    public JsonObject toJson() { return json; }
}
