// Stand-in for the game's level (not the game's code): block states and block entities, neighbour updates, and the
// server's link to the client level that mirrors it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class Level implements LevelAccessor, ClientGamePacketListener {
    public final boolean isClientSide;
    /** On a server level: the client level that is sent its block changes. */
    @Nullable
    public Level client;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<ItemStack> dropped = new ArrayList<>();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public HolderLookup.Provider registryAccess() { return registries; }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public Map<BlockPos, BlockEntity> blockEntities() { return blockEntities; }

    /**
     * Sets a state: a replaced block drops its block entity, an entity block gets a new one, the client hears of it,
     * and each neighbour's shape is updated, replacing a neighbour whose answer differs.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) states.remove(pos); else states.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            be = null;
        }
        if (be != null) {
            be.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos, state)) != null) {
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction d : Direction.values()) {
                BlockPos np = pos.relative(d);
                BlockState neighbour = getBlockState(np);
                BlockState updated = neighbour.updateShape(d.getOpposite(), state, this, np, pos);
                if (updated.isAir() && !neighbour.isAir()) destroyBlock(np, true);
                else if (!updated.equals(neighbour)) setBlock(np, updated, flags);
            }
        }
        return true;
    }

    /** Breaks the block; what it drops, worked out with its block entity as loot parameter, lands in the world. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop) dropped.addAll(state.getDrops(new LootParams.Builder(this)
                .withOptionalParameter(LootContextParams.BLOCK_ENTITY, getBlockEntity(pos))));
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** The item stacks dropped into the world so far. */
    public List<ItemStack> droppedItems() { return dropped; }

    /** On the server: the client level gets the state and the block entity's update packet. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (isClientSide || client == null) return;
        client.setBlock(pos, newState, Block.UPDATE_KNOWN_SHAPE);
        BlockEntity be = getBlockEntity(pos);
        Packet<ClientGamePacketListener> packet = be == null ? null : be.getUpdatePacket();
        if (packet != null) packet.handle(client);
    }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity be = getBlockEntity(packet.getPos());
        if (be != null && be.getType() == packet.getType()) be.loadWithComponents(packet.getTag(), registries);
    }
}
