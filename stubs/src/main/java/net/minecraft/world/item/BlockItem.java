// Stand-in for the game's block item (not the game's code): places its block where it is used, then loads the
// stack's block entity data into the new block entity.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the game, no setPlacedBy call, place sound or place game event follows the placing; only
 * the stack's block entity data is loaded.
 */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override
    public InteractionResult useOn(UseOnContext ctx) { return place(new BlockPlaceContext(ctx)); }

    public InteractionResult place(BlockPlaceContext ctx) {
        if (!ctx.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(ctx);
        if (state == null) return InteractionResult.FAIL;
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        if (!level.setBlock(pos, state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
        ItemStack stack = ctx.getItemInHand();
        updateCustomBlockEntityTag(level, pos, state, stack);
        Player player = ctx.getPlayer();
        if (player == null || !player.isCreative()) stack.shrink(1);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /** Loads the stack's block entity data when its "id" names the new block entity's type. */
    private static void updateCustomBlockEntityTag(Level level, BlockPos pos, BlockState state, ItemStack stack) {
        CustomData data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        BlockEntity be = level.getBlockEntity(pos);
        // Unlike the game, op-only block entities still take the data here, whoever places them.
        if (data == null || be == null) return;
        CompoundTag tag = data.copyTag();
        ResourceLocation type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(be.getType());
        if (type == null || !type.toString().equals(tag.getString("id"))) return;
        be.loadWithComponents(tag, level.registryAccess());
        be.setChanged();
        level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
    }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }
}
