// Stand-in for the game's loot parameter (not the game's code).
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
