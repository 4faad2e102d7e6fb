// Stand-in for the game's item property function (not the game's code).
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@FunctionalInterface
public interface ClampedItemPropertyFunction {
    float unclampedCall(ItemStack stack, @Nullable Level level, @Nullable Player entity, int seed);

    /** The value kept within 0 to 1. */
    default float call(ItemStack stack, @Nullable Level level, @Nullable Player entity, int seed) {
        return Math.max(0f, Math.min(1f, unclampedCall(stack, level, entity, seed)));
    }
}
