package com.welmevex.cyberpunksigns.client;

import com.welmevex.cyberpunksigns.CyberSignBlockEntity;
import com.welmevex.cyberpunksigns.CyberSignItem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;

/** Client-only openers for the design picker screen. */
public final class ClientHooks {
    private ClientHooks() {}

    /** Picks the design for the sign held in the given hand. */
    public static void openItemPicker(InteractionHand hand) {
        Minecraft mc = Minecraft.getInstance();
        // Does nothing without a player, and never replaces a screen that is already open.
        if (mc.player == null || mc.screen != null) return;
        // Passes the current design so the picker opens on it.
        int cur = CyberSignItem.design(mc.player.getItemInHand(hand));
        mc.setScreen(new SignPickerScreen(false, BlockPos.ZERO,
                hand == InteractionHand.OFF_HAND, cur));
    }

    /** Change the art on an already-placed sign. */
    public static void openBlockPicker(BlockPos pos) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.screen != null) return;
        // Opens nothing if no sign block entity is at the position, for example after the block
        // was removed.
        if (mc.level.getBlockEntity(pos) instanceof CyberSignBlockEntity be)
            mc.setScreen(new SignPickerScreen(true, pos, false, be.designIndex()));
    }
}
