/*
 * Keeps each sign's chosen design in a CyberSignBlockEntity, while the block state records only
 * how the sign is mounted and which horizontal way it faces. Placement runs decide, which turns
 * the clicked face, hit point and player into a Placement; stateFor turns that into a state, and
 * canSurvive rejects it unless the supporting face is sturdy. supportDir links each mounting to
 * the block it leans on, and updateShape removes the sign when that support goes. Drops and
 * pick-block write the design back onto the item through CyberSignItem.setDesign.
 */
package com.welmevex.cyberpunksigns;

import com.welmevex.cyberpunksigns.client.ClientHooks;
import com.mojang.serialization.MapCodec;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CyberSignBlock extends BaseEntityBlock {

    /**
     * Rebuilds the block from its properties alone; codec() hands this back.
     */
    public static final MapCodec<CyberSignBlock> CODEC = simpleCodec(CyberSignBlock::new);

    /**
     * Horizontal only, so it holds NORTH, SOUTH, EAST or WEST. For wall signs it points away from
     * the wall, because the support is its opposite.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /** Ground-mounted pylon. */
    public static final BooleanProperty FLOOR = BooleanProperty.create("floor");
    /** Arm mounted out from the wall. */
    public static final BooleanProperty ARM = BooleanProperty.create("arm");
    /** Hung from the underside of the block above. */
    public static final BooleanProperty HANG = BooleanProperty.create("hang");

    /** Facing a wall at least this squarely mounts the sign flush instead of on an arm. */
    public static final double FLUSH_DOT = 0.6;

    /**
     * The default is a flush sign facing north, but every placed state is rewritten by stateFor.
     */
    public CyberSignBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(FLOOR, false)
                .setValue(ARM, false)
                .setValue(HANG, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
        // All four must be declared here, or the setValue calls in the constructor would throw for
        // an unknown property.
        b.add(FACING, FLOOR, ARM, HANG);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // No block model is drawn for this block; getShape still supplies its outline and hit
        // boxes.
        return RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every sign gets its own block entity, which starts on design 0 until tag data is loaded
        // into it.
        return new CyberSignBlockEntity(pos, state);
    }

    // ---- Placement -------------------------------------------------------

    /**
     * How a sign sits against the world, as plain data.
     */
    public record Placement(boolean floor, boolean arm, boolean hang, Direction facing) {}

    /**
     * Decides how a sign goes against a face.
     *
     * <p>Looking a wall straight on mounts it flat; glancing along it is what
     * makes the arm stick out into the street. Sneaking flips the flush option.
     * Under a block the sign hangs; on top of one it stands on a post.
     */
    public static Placement decide(Direction clicked, Vec3 hit, @Nullable Player player) {
        // With no player, look defaults to NORTH, so floor and hanging signs then face south.
        Direction look = player != null ? player.getDirection() : Direction.NORTH;

        // Clicking a block's underside hangs the sign, turned back towards the player: looking
        // north gives a sign facing south.
        if (clicked == Direction.DOWN) {
            return new Placement(false, false, true, look.getOpposite());
        }
        // Clicking a block's top stands the sign on a pylon, also turned towards the player.
        if (clicked == Direction.UP) {
            return new Placement(true, false, false, look.getOpposite());
        }

        // Starts as true, so a side click with no player always mounts flat.
        boolean flush = true;
        if (player != null) {
            // Vector from the eyes to the hit point. Its normalized dot product with the face
            // normal, negated, gives how squarely the player aims. On the north face (step
            // 0,0,-1), aiming due south gives dir (0,0,1), so facing is 1 and the sign mounts
            // flush. At 60 degrees off square, facing is 0.5, below FLUSH_DOT, so it goes on an
            // arm.
            Vec3 toPoint = hit.subtract(player.getEyePosition());
            // Skips normalizing a near-zero vector, which would divide by almost nothing; flush
            // then stays true.
            if (toPoint.lengthSqr() > 1.0e-6) {
                Vec3 dir = toPoint.normalize();
                // How square the player is to the surface. 1 is dead on.
                double facing = -(dir.x * clicked.getStepX()
                        + dir.y * clicked.getStepY()
                        + dir.z * clicked.getStepZ());
                flush = facing >= FLUSH_DOT;
            }
            // Sneaking inverts whichever result the angle gave, including the default.
            if (player.isShiftKeyDown()) {
                flush = !flush;
            }
        }

        // Side faces give either flush or arm, never both, and face the clicked side, away from
        // the wall.
        return new Placement(false, !flush, false, clicked);
    }

    /**
     * Sets all four properties, so nothing from the default state carries over.
     */
    public BlockState stateFor(Placement p) {
        return defaultBlockState()
                .setValue(FLOOR, p.floor())
                .setValue(ARM, p.arm())
                .setValue(HANG, p.hang())
                .setValue(FACING, p.facing());
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Returning null makes the item refuse to place rather than leave a sign with no support.
        BlockState state = stateFor(decide(
                ctx.getClickedFace(), ctx.getClickLocation(), ctx.getPlayer()));
        return state.canSurvive(ctx.getLevel(), ctx.getClickedPos()) ? state : null;
    }

    // ---- Survival --------------------------------------------------------

    /** Which way it leans on its support. */
    public static Direction supportDir(BlockState state) {
        // HANG is checked before FLOOR, so a state with both set leans upward. A wall sign facing
        // north leans on the block to its south.
        return state.getValue(HANG) ? Direction.UP
             : state.getValue(FLOOR) ? Direction.DOWN
             : state.getValue(FACING).getOpposite();
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Checks the support's face that points back at the sign; a hanging sign needs a sturdy
        // DOWN face on the block above.
        Direction support = supportDir(state);
        BlockPos supportPos = pos.relative(support);
        return level.getBlockState(supportPos)
                .isFaceSturdy(level, supportPos, support.getOpposite());
    }

    @Override
    public BlockState updateShape(BlockState state, Direction dir, BlockState neighbour,
                                  LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        // Only a change on the support side triggers the check; other neighbour updates go
        // straight to super.
        if (dir == supportDir(state) && !state.canSurvive(level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, dir, neighbour, level, pos, neighbourPos);
    }

    // ---- Shapes ----------------------------------------------------------

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Boxes are in sixteenths of a block.
        Direction facing = state.getValue(FACING);
        // The housing plate runs across the facing axis: facing on Z, the plate spans X from 0 to
        // 16.
        if (state.getValue(HANG)) {
            // A short bracket hung from the overhang, with the housing below it.
            return facing.getAxis() == Direction.Axis.Z
                    ? Shapes.or(
                            Block.box(7, 12, 7, 9, 16, 9),
                            Block.box(0, 0, 7, 16, 12, 9))
                    : Shapes.or(
                            Block.box(7, 12, 7, 9, 16, 9),
                            Block.box(7, 0, 0, 9, 12, 16));
        }
        // The pylon is 5 pixels tall, and the housing fills from 5 to 16.
        if (state.getValue(FLOOR)) {
            // A short pylon rising out of the kerb, with the housing on top.
            VoxelShape pylon = Block.box(7, 0, 7, 9, 5, 9);
            VoxelShape housing = facing.getAxis() == Direction.Axis.Z
                    ? Block.box(0, 5, 7, 16, 16, 9)
                    : Block.box(7, 5, 0, 9, 16, 16);
            return Shapes.or(pylon, housing);
        }
        // A 4 by 4 bar centred in the block, running the full length of the facing axis.
        if (state.getValue(ARM)) {
            // A slender horizontal bar reaching out along the facing.
            return facing.getAxis() == Direction.Axis.X
                    ? Block.box(0, 6, 6, 16, 10, 10)
                    : Block.box(6, 6, 0, 10, 10, 16);
        }
        // Just the housing, a thin plate flat against the wall.
        return switch (facing) {
            // A one-pixel plate on the wall side. A sign facing north has its wall to the south,
            // so the plate sits at z 15 to 16.
            case NORTH -> Block.box(0, 0, 15, 16, 16, 16);
            case SOUTH -> Block.box(0, 0, 0, 16, 16, 1);
            case EAST -> Block.box(0, 0, 0, 1, 16, 16);
            // Reached only by WEST, since FACING is horizontal; its wall is to the east.
            default -> Block.box(15, 0, 0, 16, 16, 16);
        };
    }

    /**
     * Floor signs collide with their outline shape.
     */
    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Only a sign standing in the street needs to be walked round; wall and
        // hanging signs have no collision.
        return state.getValue(FLOOR) ? getShape(state, level, pos, ctx) : Shapes.empty();
    }

    // ---- Transforms ------------------------------------------------------

    @Override
    public BlockState rotate(BlockState state, Rotation rot) {
        // Rotation turns only the facing; the mounting flags stay as they are.
        return state.setValue(FACING, rot.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // Expresses the mirror as a rotation for the current facing and reuses rotate.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    // ---- Interaction -----------------------------------------------------

    /**
     * Shift with an empty main hand opens the picker for the sign itself.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // Only a sneaking player with an empty main hand opens the picker; anything else passes,
        // so held items still get their own use.
        if (player.isShiftKeyDown() && player.getMainHandItem().isEmpty()) {
            // The picker is opened on the client only, keyed by the block position; the server
            // just reports success.
            if (level.isClientSide) {
                ClientHooks.openBlockPicker(pos);
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        return InteractionResult.PASS;
    }

    // ---- Drops -----------------------------------------------------------

    private static ItemStack withData(Block block, @Nullable BlockEntity be) {
        // A block entity of any other type, or none, yields a blank sign with no design.
        ItemStack stack = new ItemStack(block);
        if (be instanceof CyberSignBlockEntity sign) {
            CyberSignItem.setDesign(stack, sign.designIndex());
        }
        return stack;
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Ignores any loot table and always drops exactly one stack. Where the loot parameters
        // carry no block entity, the drop is blank.
        return List.of(withData(this,
                params.getOptionalParameter(LootContextParams.BLOCK_ENTITY)));
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        // Pick-block copies the placed sign's design onto the new stack.
        return withData(this, level.getBlockEntity(pos));
    }
}
