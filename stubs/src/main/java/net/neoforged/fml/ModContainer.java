// Stand-in for the loader's mod container (not the loader's code): a mod's id and its configs, read from
// <folder>/<modid>-<type>.toml when configs load.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() { return modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }

    /** Loads each registered config from its file in the folder; a missing file or key gives the default. */
    public void loadConfigs(Path folder) {
        configs.forEach((type, spec) -> spec.load(folder.resolve(modId + "-" + type.name().toLowerCase() + ".toml")));
    }
}
