package com.welmevex.cyberpunksigns;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CyberSignBlockEntity extends BlockEntity {

    /**
     * A new sign starts on the first design.
     */
    private int design = 0;

    public CyberSignBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistry.SIGN_BE.get(), pos, state);
    }

    /** Index of the design this sign shows. */
    public int designIndex() {
        return design;
    }

    @Nullable
    public SignDesign design() {
        return SignDesigns.get(design);
    }

    public void setDesign(int index) {
        // An index that names no design is ignored, so the sign keeps its
        // current face rather than turning into an empty frame.
        if (SignDesigns.get(index) == null) return;
        this.design = index;
        // setChanged marks the chunk for saving. sendBlockUpdated pushes the update packet so
        // clients redraw the new face.
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    /** Reads the design off a block entity tag, however it was saved. -1 when unknown. */
    public static int readDesign(@Nullable CompoundTag tag) {
        if (tag == null) return -1;
        // The string key wins over the numeric one. When both are present, Design is never looked
        // at, and the result of indexOf is returned as it stands.
        if (tag.contains("DesignId")) {
            return SignDesigns.indexOf(tag.getString("DesignId"));
        }
        if (tag.contains("Design")) {
            // The numeric key. Honoured only while it still points at a design.
            int index = tag.getInt("Design");
            return SignDesigns.get(index) != null ? index : -1;
        }
        return -1;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        SignDesign design = design();
        if (design != null) {
            // Only the string id is saved, so stored signs do not depend on the index order of the
            // designs.
            tag.putString("DesignId", design.id());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag naming a design this build does not have falls back to the first
        // design rather than leaving the sign as an empty frame.
        int index = readDesign(tag);
        design = index >= 0 ? index : 0;
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The full data goes in the update tag, so a client loading the chunk learns the design.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
