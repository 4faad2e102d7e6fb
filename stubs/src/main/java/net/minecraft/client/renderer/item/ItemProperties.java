// Stand-in for the game's item property table (not the game's code): a function per item and property id.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation id, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(id, function);
    }

    @Nullable
    public static ClampedItemPropertyFunction getProperty(ItemStack stack, ResourceLocation id) {
        // Only per-item functions are looked up here; the game first checks properties that every
        // item shares, which give null in this stub.
        Map<ResourceLocation, ClampedItemPropertyFunction> forItem = PROPERTIES.get(stack.getItem());
        return forItem == null ? null : forItem.get(id);
    }

    private ItemProperties() {}
}
