// Stand-in for Minecraft's EntityDataSerializers: the serializers registered so far.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;

public class EntityDataSerializers {
    public static final List<EntityDataSerializer<?>> REGISTERED = new ArrayList<>();

    public static void m_135050_(EntityDataSerializer<?> serializer) {
        if (!REGISTERED.contains(serializer)) REGISTERED.add(serializer);
    }
}
