// Stand-in for the game's item stack (not the game's code): an item, a count and data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    @Nullable
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** The stack's item; null only for an empty stack. */
    public Item getItem() { return isEmpty() ? null : item; }

    /**
     * An empty stack here may hold a null item, where the game uses air, so getItem gives null
     * rather than air.
     */
    public boolean isEmpty() { return item == null || count <= 0; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void shrink(int n) { count -= n; }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    public <T> void set(DataComponentType<T> type, @Nullable T value) {
        if (value == null) components.remove(type); else components.put(type, value);
    }

    /**
     * The game returns the shared empty stack when this one is empty; the stub always builds a new
     * stack.
     */
    public ItemStack copy() {
        ItemStack c = new ItemStack(item, count);
        c.components.putAll(components);
        return c;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return item.use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext ctx) { return item.useOn(ctx); }

    public Component getHoverName() { return item.getName(this); }

    /** The name, then what the item adds. */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        item.appendHoverText(this, context, lines, flag);
        return lines;
    }

    @Override
    public String toString() { return count + " " + item + " " + components; }
}
