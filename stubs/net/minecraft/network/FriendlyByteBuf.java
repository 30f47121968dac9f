// Stand-in for Minecraft's FriendlyByteBuf: wraps a netty ByteBuf; tags go in a binary form of its own.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public ByteBuf writeBoolean(boolean value) { return source.writeBoolean(value); }

    public boolean readBoolean() { return source.readBoolean(); }

    /**
     * A null tag throws here; Minecraft writes a marker byte for null and reads it back as null.
     */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        source.writeInt(tag.values.size());
        for (Map.Entry<String, Object> entry : tag.values.entrySet()) {
            writeString(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof String s) { source.writeByte(0); writeString(s); }
            else if (value instanceof Boolean b) { source.writeByte(1); source.writeBoolean(b); }
            else { source.writeByte(2); m_130079_((CompoundTag) value); }
        }
        return this;
    }

    /**
     * No size limit here, unlike Minecraft's reader, which caps how large a read tag may be.
     */
    public CompoundTag m_130260_() {
        CompoundTag tag = new CompoundTag();
        for (int n = source.readInt(); n > 0; n--) {
            String key = readString();
            byte type = source.readByte();
            tag.values.put(key, type == 0 ? readString() : type == 1 ? (Object) source.readBoolean() : (Tag) m_130260_());
        }
        return tag;
    }

    private void writeString(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    private String readString() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
