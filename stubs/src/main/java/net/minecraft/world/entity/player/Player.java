// Stand-in for the game's player (not the game's code): position, yaw, sneaking, both hands, and the game's handling
// of a right click on a block or in the air on this player's side.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Player {
    private static final double EYE_HEIGHT = 1.62;

    private final Level level;
    private double x, y, z;
    private float yRot;
    private boolean shiftKeyDown;
    private boolean creative;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    public Player(Level level) {
        this.level = level;
    }

    public Level level() { return level; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYRot(float yRot) { this.yRot = yRot; }

    /** The horizontal direction the player looks along. */
    public Direction getDirection() { return Direction.fromYRot(yRot); }

    public Vec3 getEyePosition() { return new Vec3(x, y + EYE_HEIGHT, z); }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public boolean isCreative() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    /** A right click in the air with a hand. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? InteractionResultHolder.pass(stack) : stack.use(level, this, hand);
    }

    /**
     * A right click on a block with a hand: the block is used first unless the player sneaks holding something, then
     * the held item is used on it.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        boolean holding = !getMainHandItem().isEmpty() || !getOffhandItem().isEmpty();
        if (!(shiftKeyDown && holding) && hand == InteractionHand.MAIN_HAND) {
            InteractionResult r = level.getBlockState(hit.getBlockPos()).useWithoutItem(level, this, hit);
            if (r.consumesAction()) return r;
        }
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(this, hand, hit));
    }
}
