package com.welmevex.cyberpunksigns;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client-only settings. The After Dark (18+) signs stay hidden unless someone
 * opts in.
 */
public final class ClientConfig {

    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue SHOW_AFTER_DARK;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        // Defaults to false, so a fresh or missing config file never shows the 18+ signs.
        SHOW_AFTER_DARK = b
                .comment("Show the After Dark (18+) signs - strip clubs, escorts, love hotels and so on -",
                         "in the sign picker and the creative tab. Off by default.")
                .define("showAfterDark", false);
        SPEC = b.build();
    }

    /** Falls back to false when the value cannot be read. */
    public static boolean showAfterDark() {
        try {
            // Reading the value before the config has loaded throws. Catching every runtime
            // failure keeps After Dark hidden instead of breaking the caller, such as the creative
            // tab builder.
            return SHOW_AFTER_DARK.get();
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    private ClientConfig() {}
}
