// Stand-in for the game's item-like (not the game's code).
package net.minecraft.world.item;

public interface ItemLike {
    Item asItem();
}
