// Stand-in for Forge's ForgeConfigSpec: each value's path, default, comment, and what the file holds.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    public final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String key, V defaultValue) { return new EnumValue<>(this, key, defaultValue); }

        public <T> ConfigValue<T> define(String key, T defaultValue) { return new ConfigValue<>(this, key, defaultValue); }

        public BooleanValue define(String key, boolean defaultValue) { return new BooleanValue(this, key, defaultValue); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        public final List<String> path;
        public final T defaultValue;
        public final String comment;
        protected Object value;

        ConfigValue(Builder builder, String key, T defaultValue) {
            this.path = new ArrayList<>(builder.section);
            // The key stays one path element even if it holds dots; Forge splits a dotted key into
            // sections.
            this.path.add(key);
            this.defaultValue = defaultValue;
            this.comment = builder.comment;
            builder.comment = null;
            builder.values.add(this);
        }

        /** Sets the value as the file holds it. */
        public void set(Object value) { this.value = value; }

        /**
         * Any value that was set comes back through an unchecked cast; Forge rejects values not of
         * the default's class.
         */
        @SuppressWarnings("unchecked")
        public T get() { return value == null ? defaultValue : (T) value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String key, Boolean defaultValue) { super(builder, key, defaultValue); }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(Builder builder, String key, T defaultValue) { super(builder, key, defaultValue); }

        /** The file holds the constant's name. */
        @Override
        public T get() { return value == null ? defaultValue : Enum.valueOf(defaultValue.getDeclaringClass(), value.toString()); }
    }
}
