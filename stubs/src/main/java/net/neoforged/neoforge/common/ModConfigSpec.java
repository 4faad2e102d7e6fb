// Stand-in for the loader's config spec (not the loader's code): values with defaults and comments, read from a TOML
// file of "key = value" lines; reading a value before its config has loaded throws.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public void load(Path file) {
        Map<String, String> read = new HashMap<>();
        if (Files.exists(file)) {
            try {
                for (String line : Files.readAllLines(file)) {
                    int hash = line.indexOf('#');
                    String s = (hash >= 0 ? line.substring(0, hash) : line).trim();
                    int eq = s.indexOf('=');
                    if (eq > 0) read.put(s.substring(0, eq).trim(), s.substring(eq + 1).trim());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ConfigValue<?> v : values) v.load(read.get(v.path));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** The game writes comments into the config file; the stand-in only reads the file. */
        public Builder comment(String... lines) { return this; }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue v = new BooleanValue(path, defaultValue);
            values.add(v);
            return v;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private T value;
        private boolean loaded;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /** The value read, or the default when the text is missing or not of this kind. */
        void load(String text) {
            T parsed = text == null ? null : parse(text);
            value = parsed == null ? defaultValue : parsed;
            loaded = true;
        }

        abstract T parse(String text);

        @Override
        public T get() {
            if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue);
        }

        @Override
        Boolean parse(String text) {
            return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null;
        }
    }
}
