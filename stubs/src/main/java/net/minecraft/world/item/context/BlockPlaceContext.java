// Stand-in for the game's block place context (not the game's code): the clicked block when it can be replaced,
// else the one in front of the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx.getLevel(), ctx.getPlayer(), ctx.getHand(), ctx.getItemInHand(), ctx.hit);
        BlockPos hitPos = hit.getBlockPos();
        pos = getLevel().getBlockState(hitPos).canBeReplaced() ? hitPos : hitPos.relative(hit.getDirection());
    }

    @Override
    public BlockPos getClickedPos() { return pos; }

    public boolean canPlace() { return getLevel().getBlockState(pos).canBeReplaced(); }
}
