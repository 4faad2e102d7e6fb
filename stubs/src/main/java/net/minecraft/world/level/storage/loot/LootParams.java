// Stand-in for the game's loot parameters (not the game's code): what a drop is worked out from.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    private LootParams() {}

    public static class Builder {
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        /** Loot is worked out on a server level. */
        public Builder(Level level) {}

        public <T> Builder withOptionalParameter(LootContextParam<T> param, @Nullable T value) {
            if (value == null) params.remove(param); else params.put(param, value);
            return this;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T getOptionalParameter(LootContextParam<T> param) { return (T) params.get(param); }
    }
}
