/*
 * Drives the cyber sign's block, item and block entity in a Sides test world. Aims from set player
 * positions must give the expected floor, arm, hang and facing values and use one item each. Signs
 * without support must vanish and drop their design. Saving, loading, shapes, collision, rotation
 * and mirroring are checked against fixed values, and most placement tests go through place and
 * assertMount.
 */
package com.welmevex.cyberpunksigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

class WorldTest {
    /**
     * JUnit's default lifecycle builds a new WorldTest, and so a new Sides, for each test method,
     * so each test starts from its own Sides.
     */
    private final Sides s = new Sides();
    private final BlockPos wall = new BlockPos(0, 64, 0);
    /**
     * A sign clicked onto wall's south face lands in this cell, and the placeOnWall tests read
     * their sign back from here.
     */
    private final BlockPos front = wall.relative(Direction.SOUTH);

    /** Places the held sign against a face of a block, clicked at a point, from where the player stands. */
    private BlockState place(BlockPos on, Direction face, Vec3 point) {
        // A placed block goes into the cell beside the clicked face, so that cell is read back;
        // after a failed placement it holds what was there, which is air in these tests.
        s.useOn(InteractionHand.MAIN_HAND, Sides.hit(on, face, point));
        return s.server.getBlockState(on.relative(face));
    }

    private static void assertMount(BlockState st, boolean floor, boolean arm, boolean hang, Direction facing) {
        assertEquals(List.of(floor, arm, hang, facing), List.of(st.getValue(CyberSignBlock.FLOOR),
                st.getValue(CyberSignBlock.ARM), st.getValue(CyberSignBlock.HANG), st.getValue(CyberSignBlock.FACING)));
    }

    @Test
    void placingMountsTheSignByHowItIsAimed() {
        s.stone(wall);
        s.hold(InteractionHand.MAIN_HAND, Sides.sign(7).copy());
        // Ten signs let the five placements be counted at one each, from 10 down to 9 after the
        // first and to 5 after the last.
        s.serverPlayer.getMainHandItem().setCount(10);
        // The wall block spans z 0 to 1, so z 1.0 at height 64.5 is the middle of its south face.
        Vec3 southFace = new Vec3(0.5, 64.5, 1.0);

        // Standing 2.5 blocks out from the face (z 3.5 against 1.0) and looking north aims square
        // at it, which gives a flush mount.
        s.stand(0.5, 64, 3.5, 180, false);          // head-on
        BlockState flush = place(wall, Direction.SOUTH, southFace);
        assertMount(flush, false, false, false, Direction.SOUTH);
        CyberSignBlockEntity be = (CyberSignBlockEntity) s.server.getBlockEntity(front);
        assertEquals(7, be.designIndex());
        assertEquals(7, ((CyberSignBlockEntity) s.client.getBlockEntity(front)).designIndex());
        assertEquals(9, s.serverPlayer.getMainHandItem().getCount());

        BlockPos wall2 = new BlockPos(10, 64, 0);
        s.stone(wall2);
        // The clicked x 10.5 is 3 blocks west of the player, who is only half a block out from the
        // face, so the aim runs almost along the wall and an arm is chosen.
        s.stand(13.5, 64, 1.5, 90, false);          // glancing along the wall
        assertMount(place(wall2, Direction.SOUTH, new Vec3(10.5, 64.5, 1.0)), false, true, false, Direction.SOUTH);

        BlockPos wall3 = new BlockPos(20, 64, 0);
        s.stone(wall3);
        // Sneaking turns this arm aim back to flush; decideRules shows it also turns a non-arm aim
        // into an arm, so sneaking flips the choice.
        s.stand(23.5, 64, 1.5, 90, true);           // glancing, sneaking: flush again
        assertMount(place(wall3, Direction.SOUTH, new Vec3(20.5, 64.5, 1.0)), false, false, false, Direction.SOUTH);

        BlockPos ceiling = new BlockPos(30, 66, 0);
        s.stone(ceiling);
        s.stand(30.5, 64, 3.5, 180, false);         // looking north: faces south, back at the player
        // The ceiling block spans y 66 to 67, so y 66 is its underside, and the sign hangs in the
        // cell below.
        assertMount(place(ceiling, Direction.DOWN, new Vec3(30.5, 66, 0.5)), false, false, true, Direction.SOUTH);

        BlockPos floor = new BlockPos(40, 63, 0);
        s.stone(floor);
        // The player has not moved since the ceiling placement and still looks north, so this
        // floor sign also faces south; y 64 is the floor block's top.
        assertMount(place(floor, Direction.UP, new Vec3(40.5, 64, 0.5)), true, false, false, Direction.SOUTH);
        assertEquals(5, s.serverPlayer.getMainHandItem().getCount());
    }

    @Test
    void nothingIsPlacedWithoutASturdyFace() {
        s.placeOnWall(wall, 3);
        assertEquals(0, s.serverPlayer.getMainHandItem().getCount());

        s.hold(InteractionHand.MAIN_HAND, Sides.sign(3));
        // 1.0625 is one sixteenth out from the wall, on the front of the thin sign just placed;
        // that sign gives no face to mount on, so the next cell stays air.
        BlockState onSign = place(front, Direction.SOUTH, new Vec3(0.5, 64.5, 1.0625));
        assertTrue(onSign.isAir());
        BlockState onAir = place(new BlockPos(5, 70, 5), Direction.SOUTH, new Vec3(5.5, 70.5, 6));
        assertTrue(onAir.isAir());
        assertTrue(s.server.getBlockState(new BlockPos(5, 70, 5)).isAir());
        assertEquals(1, s.serverPlayer.getMainHandItem().getCount());
    }

    @Test
    void aSignWhoseSupportGoesIsRemoved() {
        s.placeOnWall(wall, 12);

        // false drops nothing for the stone, so the dropped list is expected to hold only the
        // sign, still carrying design 12.
        s.server.destroyBlock(wall, false);

        assertTrue(s.server.getBlockState(front).isAir());
        assertNull(s.server.getBlockEntity(front));
        assertTrue(s.client.getBlockState(front).isAir());
        assertEquals(List.of(12), s.server.droppedItems().stream().map(CyberSignItem::design).toList());
    }

    @Test
    void breakingAndPickBlockKeepTheDesign() {
        s.placeOnWall(wall, 42);
        BlockState st = s.server.getBlockState(front);

        ItemStack picked = st.getBlock().getCloneItemStack(s.client, front, st);
        assertEquals(42, CyberSignItem.design(picked));

        s.server.destroyBlock(front, true);
        List<ItemStack> drops = s.server.droppedItems();
        assertEquals(1, drops.size());
        assertEquals(1, drops.get(0).getCount());
        assertEquals(42, CyberSignItem.design(drops.get(0)));
        assertInstanceOf(CyberSignItem.class, drops.get(0).getItem());
    }

    @Test
    void savingWritesTheIdAndLoadingReadsIdOrOldIndex() {
        BlockPos pos = new BlockPos(1, 2, 3);
        CyberSignBlockEntity be = new CyberSignBlockEntity(pos, ModRegistry.SIGN.get().defaultBlockState());
        be.setDesign(1);
        CompoundTag saved = be.saveWithoutMetadata(s.server.registryAccess());
        assertEquals("noodle_house", saved.getString("DesignId"));
        assertFalse(saved.contains("Design"));

        CyberSignBlockEntity loaded = new CyberSignBlockEntity(pos, ModRegistry.SIGN.get().defaultBlockState());
        loaded.loadWithComponents(saved, s.server.registryAccess());
        assertEquals(1, loaded.designIndex());

        CompoundTag old = new CompoundTag();
        old.putInt("Design", 5);
        loaded.loadWithComponents(old, s.server.registryAccess());
        assertEquals(5, loaded.designIndex());

        CompoundTag unknown = new CompoundTag();
        unknown.putString("DesignId", "no_such_sign");
        // loaded still holds 5 from the step before, so an id naming no design resets it to 0
        // instead of keeping it.
        loaded.loadWithComponents(unknown, s.server.registryAccess());
        assertEquals(0, loaded.designIndex());
    }

    @Test
    void readDesignRules() {
        assertEquals(-1, CyberSignBlockEntity.readDesign(null));
        assertEquals(-1, CyberSignBlockEntity.readDesign(new CompoundTag()));
        CompoundTag both = new CompoundTag();
        both.putString("DesignId", "gone");
        both.putInt("Design", 4);
        // A DesignId naming no design blocks the fallback to the integer key: 4 is ignored and the
        // result is -1.
        assertEquals(-1, CyberSignBlockEntity.readDesign(both));
        both.putString("DesignId", "noodle_house");
        // With a known id, the id wins over the integer: the result is 1, not 4.
        assertEquals(1, CyberSignBlockEntity.readDesign(both));
        CompoundTag outOfRange = new CompoundTag();
        // Indices run from 0 to count() - 1, so count() itself is out of range.
        outOfRange.putInt("Design", SignDesigns.count());
        assertEquals(-1, CyberSignBlockEntity.readDesign(outOfRange));
    }

    @Test
    void setDesignIgnoresAnIndexThatNamesNoDesign() {
        CyberSignBlockEntity be = new CyberSignBlockEntity(BlockPos.ZERO, ModRegistry.SIGN.get().defaultBlockState());
        // Only 9 names a design; -1 and count() are dropped and 9 stays.
        be.setDesign(9);
        be.setDesign(-1);
        be.setDesign(SignDesigns.count());
        assertEquals(9, be.designIndex());
        ItemStack stack = Sides.sign(9);
        CyberSignItem.setDesign(stack, SignDesigns.count());
        assertEquals(9, CyberSignItem.design(stack));
    }

    @Test
    void decideRules() {
        Vec3 any = new Vec3(0, 0, 0);
        // With no player, a DOWN click hangs the sign and an UP click stands it, both facing south
        // by default; a side face gives a flush sign facing out of that face, here east.
        assertEquals(new CyberSignBlock.Placement(false, false, true, Direction.SOUTH),
                CyberSignBlock.decide(Direction.DOWN, any, null));
        assertEquals(new CyberSignBlock.Placement(true, false, false, Direction.SOUTH),
                CyberSignBlock.decide(Direction.UP, any, null));
        assertEquals(new CyberSignBlock.Placement(false, false, false, Direction.EAST),
                CyberSignBlock.decide(Direction.EAST, any, null));
        s.stand(0.5, 64, 0.5, 90, false);           // looking west
        assertEquals(Direction.EAST, CyberSignBlock.decide(Direction.UP, any, s.player).facing());
        Vec3 onEye = s.player.getEyePosition();
        assertFalse(CyberSignBlock.decide(Direction.NORTH, onEye, s.player).arm());
        s.stand(0.5, 64, 0.5, 90, true);
        assertTrue(CyberSignBlock.decide(Direction.NORTH, onEye, s.player).arm());
    }

    @Test
    void shapesPerMountAndOnlyFloorSignsCollide() {
        CyberSignBlock block = ModRegistry.SIGN.get();
        BlockState wallSign = block.stateFor(new CyberSignBlock.Placement(false, false, false, Direction.NORTH));
        BlockState armSign = block.stateFor(new CyberSignBlock.Placement(false, true, false, Direction.EAST));
        BlockState hangSign = block.stateFor(new CyberSignBlock.Placement(false, false, true, Direction.WEST));
        BlockState floorSign = block.stateFor(new CyberSignBlock.Placement(true, false, false, Direction.SOUTH));
        CollisionContext ctx = CollisionContext.empty();

        // box takes sixteenths of a block: the north-facing wall sign is one pixel thick at the
        // south edge of its cell, and the east arm is a 4 by 4 bar along the whole x span.
        assertEquals(CyberSignBlock.box(0, 0, 15, 16, 16, 16), block.getShape(wallSign, s.server, BlockPos.ZERO, ctx));
        assertEquals(CyberSignBlock.box(0, 6, 6, 16, 10, 10), block.getShape(armSign, s.server, BlockPos.ZERO, ctx));
        // The hanging shape has two boxes; the second, the board, is 2 pixels thick in x, 12 high
        // and spans all of z.
        assertEquals(2, block.getShape(hangSign, s.server, BlockPos.ZERO, ctx).toAabbs().size());
        assertEquals(CyberSignBlock.box(7, 0, 0, 9, 12, 16).toAabbs().get(0),
                block.getShape(hangSign, s.server, BlockPos.ZERO, ctx).toAabbs().get(1));
        // Only the floor sign collides, and its collision shape is its full outline.
        for (BlockState st : List.of(wallSign, armSign, hangSign)) {
            assertTrue(block.getCollisionShape(st, s.server, BlockPos.ZERO, ctx).isEmpty());
        }
        assertEquals(block.getShape(floorSign, s.server, BlockPos.ZERO, ctx),
                block.getCollisionShape(floorSign, s.server, BlockPos.ZERO, ctx));
    }

    @Test
    void rotateAndMirrorTurnTheFacingAndKeepTheMount() {
        CyberSignBlock block = ModRegistry.SIGN.get();
        BlockState arm = block.stateFor(new CyberSignBlock.Placement(false, true, false, Direction.NORTH));
        // Rotation and mirroring change only FACING: a clockwise quarter turn takes north to east,
        // LEFT_RIGHT swaps north and south, and FRONT_BACK swaps east and west and so keeps north.
        assertMount(arm.rotate(Rotation.CLOCKWISE_90), false, true, false, Direction.EAST);
        assertMount(arm.rotate(Rotation.CLOCKWISE_180), false, true, false, Direction.SOUTH);
        assertMount(arm.mirror(Mirror.LEFT_RIGHT), false, true, false, Direction.SOUTH);
        assertMount(arm.mirror(Mirror.FRONT_BACK), false, true, false, Direction.NORTH);
        BlockState hang = block.stateFor(new CyberSignBlock.Placement(false, false, true, Direction.EAST));
        assertMount(hang.mirror(Mirror.FRONT_BACK), false, false, true, Direction.WEST);
        assertTrue(Blocks.AIR.defaultBlockState().canBeReplaced());
    }
}
