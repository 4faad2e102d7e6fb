package com.welmevex.cyberpunksigns;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent when a design is chosen in the picker.
 *
 * <p>The server checks the design exists, that a targeted block is in reach and
 * is a sign, or that the player really is holding one of these signs, before it
 * writes the design.
 */
public record PickDesignPacket(boolean onBlock, BlockPos pos, boolean offhand, int design)
        implements CustomPacketPayload {

    public static final Type<PickDesignPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("cyberpunksigns", "pick_design"));

    public static final StreamCodec<FriendlyByteBuf, PickDesignPacket> STREAM_CODEC = StreamCodec.of(
            PickDesignPacket::encode, PickDesignPacket::decode);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void encode(FriendlyByteBuf buf, PickDesignPacket p) {
        // The write order must match the read order in decode exactly.
        buf.writeBoolean(p.onBlock);
        buf.writeBlockPos(p.pos);
        buf.writeBoolean(p.offhand);
        buf.writeVarInt(p.design);
    }

    public static PickDesignPacket decode(FriendlyByteBuf buf) {
        return new PickDesignPacket(
                buf.readBoolean(), buf.readBlockPos(), buf.readBoolean(), buf.readVarInt());
    }

    public static void handle(PickDesignPacket p, IPayloadContext ctx) {
        // Deferred to the main thread, because the handler touches the world and the player's
        // inventory.
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer player)) return;
            // An unknown design is dropped before any target is looked at, so nothing changes.
            if (SignDesigns.get(p.design) == null) return;

            if (p.onBlock) {
                // Refuse targets a player could not plausibly be touching: this
                // is how you would otherwise rewrite signs across the world.
                if (player.distanceToSqr(p.pos.getX() + 0.5, p.pos.getY() + 0.5, p.pos.getZ() + 0.5) >= 64) {
                    return;
                }
                BlockEntity be = player.level().getBlockEntity(p.pos);
                // A position holding anything other than a sign is silently ignored.
                if (be instanceof CyberSignBlockEntity sign) {
                    sign.setDesign(p.design);
                }
            } else {
                // The hand comes from the packet flag. The whole held stack takes the design, and
                // its count is unchanged.
                ItemStack stack = player.getItemInHand(p.offhand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
                if (stack.getItem() instanceof CyberSignItem) {
                    CyberSignItem.setDesign(stack, p.design);
                }
            }
        });
    }
}
