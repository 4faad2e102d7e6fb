// Stand-in for the loader's config kinds (not the loader's code).
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }

    private ModConfig() {}
}
