package com.welmevex.cyberpunksigns;

import com.welmevex.cyberpunksigns.client.ClientHooks;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class CyberSignItem extends BlockItem {

    public CyberSignItem(Block block, Item.Properties props) {
        super(block, props);
    }

    // ---- Design ----------------------------------------------------------

    /** The design an item stack carries, or -1 before one has been chosen. */
    public static int design(ItemStack stack) {
        CustomData data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        // Both a stack with no component and one whose tag names no design read as -1.
        return data == null ? -1 : CyberSignBlockEntity.readDesign(data.copyTag());
    }

    /**
     * Writes a design into the stack.
     *
     * <p>The block entity tag is the whole point: placing the item copies it
     * straight onto the new block entity, so the chosen sign survives placement
     * without any code having to hand it over.
     */
    public static void setDesign(ItemStack stack, int design) {
        SignDesign sign = SignDesigns.get(design);
        // An unknown index leaves the stack untouched. Nothing here clears a design.
        if (sign == null) return;
        CompoundTag tag = new CompoundTag();
        // The id key names the block entity type this tag belongs to.
        tag.putString("id", ModRegistry.SIGN_BE.getId().toString());
        tag.putString("DesignId", sign.id());
        // The tag is replaced wholesale, so any other block entity data on the stack is dropped.
        stack.set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(tag));
    }

    public static ItemStack withDesign(Item item, int design) {
        ItemStack stack = new ItemStack(item);
        setDesign(stack, design);
        return stack;
    }

    // ---- Interaction -----------------------------------------------------

    private static void openPicker(Level level, InteractionHand hand) {
        if (level.isClientSide) {
            ClientHooks.openItemPicker(hand);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Right-click in the air opens the screen too, so the gallery can be
        // browsed before anything is placed.
        openPicker(level, hand);
        // Succeeds on both sides, though only the client opens anything.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }

    @Override
    public InteractionResult place(BlockPlaceContext ctx) {
        // A blank sign opens the screen rather than placing: there is no design
        // to place yet.
        if (design(ctx.getItemInHand()) < 0) {
            openPicker(ctx.getLevel(), ctx.getHand());
            return InteractionResult.sidedSuccess(ctx.getLevel().isClientSide);
        }
        // Normal placement, which also applies the stack's block entity tag.
        return super.place(ctx);
    }

    // ---- Display ---------------------------------------------------------

    @Override
    public Component getName(ItemStack stack) {
        SignDesign design = SignDesigns.get(design(stack));
        // When no design is found, the plain item name is kept.
        if (design == null) {
            return super.getName(stack);
        }
        // The result is the item's own name, a colon, then the design name.
        return Component.translatable(getDescriptionId(stack)).append(": ").append(design.displayName());
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tip, TooltipFlag flag) {
        SignDesign design = SignDesigns.get(design(stack));
        if (design == null) {
            tip.add(Component.literal("No sign chosen - right-click the air to pick one")
                    .withStyle(ChatFormatting.GRAY));
            return;
        }
        tip.add(design.categoryName().copy().withStyle(ChatFormatting.DARK_AQUA));
        tip.add(Component.literal("Right-click the air to pick another")
                .withStyle(ChatFormatting.DARK_GRAY));
        tip.add(Component.literal("Aim at a wall head-on: flat. Aim along it: sticks out.")
                .withStyle(ChatFormatting.DARK_GRAY));
        tip.add(Component.literal("Shift flips that choice. Under a block: hangs.")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
