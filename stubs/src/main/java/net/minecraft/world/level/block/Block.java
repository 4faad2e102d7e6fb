// Stand-in for the game's block (not the game's code): states, placement, shapes and the id it is registered under.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike, Registry.RegistryAware {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_ALL = UPDATE_NEIGHBORS | UPDATE_CLIENTS;

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;
    @Nullable
    private ResourceLocation id;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(b);
        stateDefinition = b.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public final BlockState defaultBlockState() { return defaultState; }

    /** A box in sixteenths of a block. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.create(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16));
    }

    /** Whether the shape's boxes that touch the face cover all of it. */
    public static boolean isFaceFull(VoxelShape shape, Direction face) {
        Direction.Axis axis = face.getAxis();
        boolean positive = face.getStepX() + face.getStepY() + face.getStepZ() > 0;
        List<double[]> rects = new ArrayList<>();
        for (AABB b : shape.toAabbs()) {
            if (positive ? b.max(axis) >= 1 : b.min(axis) <= 0) rects.add(project(b, axis));
        }
        List<Double> us = new ArrayList<>(List.of(0.0, 1.0));
        List<Double> vs = new ArrayList<>(List.of(0.0, 1.0));
        for (double[] r : rects) {
            us.add(r[0]);
            us.add(r[1]);
            vs.add(r[2]);
            vs.add(r[3]);
        }
        us.sort(null);
        vs.sort(null);
        for (int i = 0; i + 1 < us.size(); i++) {
            for (int j = 0; j + 1 < vs.size(); j++) {
                double u = (us.get(i) + us.get(i + 1)) / 2, v = (vs.get(j) + vs.get(j + 1)) / 2;
                if (u <= 0 || u >= 1 || v <= 0 || v >= 1) continue;
                boolean covered = false;
                for (double[] r : rects) covered |= u > r[0] && u < r[1] && v > r[2] && v < r[3];
                if (!covered) return false;
            }
        }
        return !rects.isEmpty();
    }

    /** The box seen along an axis: {u min, u max, v min, v max}. */
    private static double[] project(AABB b, Direction.Axis axis) {
        return switch (axis) {
            case X -> new double[]{b.minY(), b.maxY(), b.minZ(), b.maxZ()};
            case Y -> new double[]{b.minX(), b.maxX(), b.minZ(), b.maxZ()};
            case Z -> new double[]{b.minX(), b.maxX(), b.minY(), b.maxY()};
        };
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext ctx) { return defaultBlockState(); }

    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) { return new ItemStack(this); }

    /**
     * A block with no item gives null in this stub, unlike the game, where it gives air.
     */
    @Override
    public Item asItem() { return Item.BY_BLOCK.get(this); }

    @Override
    public void onRegistered(ResourceLocation id) { this.id = id; }

    public String getDescriptionId() {
        return id == null ? "block.unregistered" : "block." + id.getNamespace() + "." + id.getPath();
    }

    @Override
    public String toString() { return "Block{" + id + "}"; }
}
