// Stand-in for Forge's RegistryEvent: on Register, the deferred registers fill; it keeps what they named.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegistryEvent extends Event {
    public static class Register extends RegistryEvent {
        public final List<Map.Entry<ResourceLocation, Object>> registered = new ArrayList<>();
    }
}
