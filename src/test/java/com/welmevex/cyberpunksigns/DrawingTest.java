/*
 * Checks the sign's client drawing by reading back the vertices captured per render type after one
 * rendered frame. draw builds a fresh Sides, sets the sign block and its design on the server,
 * renders one frame and returns the map from render type to vertices. The tests cover each mount
 * of the block entity renderer, the placement preview outline, the item property, and the numbers
 * SignLayout computes for each mount and tilt. frame clears the shared vertex map first, so every
 * result holds that frame only.
 */
package com.welmevex.cyberpunksigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welmevex.cyberpunksigns.client.SignPickerScreen;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource.Vertex;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

class DrawingTest {
    /**
     * The flat white texture's render type, used for the rim and mounting hardware; the design art
     * is drawn under its own texture's type, found by art.
     */
    private static final RenderType PLAIN = RenderType.entityCutoutNoCull(
            ResourceLocation.fromNamespaceAndPath("cyberpunksigns", "textures/misc/white.png"));
    /**
     * draw replaces this with a new Sides, so a placed sign never shows up in a later test's
     * frame.
     */
    private Sides s = new Sides();

    /**
     * Argument order is floor, arm, hang, then facing; all false means a wall sign.
     */
    private static CyberSignBlock.Placement mount(boolean floor, boolean arm, boolean hang, Direction facing) {
        return new CyberSignBlock.Placement(floor, arm, hang, facing);
    }

    /** A sign alone in a new world, then one frame drawn on the client from a camera at the origin. */
    private Map<RenderType, List<Vertex>> draw(BlockPos pos, CyberSignBlock.Placement mount, int design) {
        s = new Sides();
        // The server world is written; the frame is drawn from the client world that Sides links
        // to it, the same one the culling check below reads.
        s.server.setBlock(pos, ModRegistry.SIGN.get().stateFor(mount), Block.UPDATE_ALL);
        ((CyberSignBlockEntity) s.server.getBlockEntity(pos)).setDesign(design);
        return frame();
    }

    private Map<RenderType, List<Vertex>> frame() {
        // The buffer source hands back the same map on every frame, so it is emptied before
        // rendering.
        Map<RenderType, List<Vertex>> drawn = s.mc.renderBuffers().bufferSource().drawn();
        drawn.clear();
        s.mc.renderLevel(Vec3.ZERO);
        return drawn;
    }

    private static List<Vertex> art(Map<RenderType, List<Vertex>> drawn, int design) {
        // Null when nothing was drawn with this design's texture.
        return drawn.get(RenderType.entityCutoutNoCull(SignDesigns.get(design).texture()));
    }

    @Test
    void theRendererDrawsAPlacedSign() {
        BlockPos pos = new BlockPos(0, 64, 1);
        Map<RenderType, List<Vertex>> wall = draw(pos, mount(false, false, false, Direction.SOUTH), 0);
        // Four vertices make one quad: a wall sign shows only its front. The block sits at z 1, so
        // the art is at 1 + 1/16 = 1.0625 with its normal pointing south (+z).
        assertEquals(4, art(wall, 0).size());
        for (Vertex v : art(wall, 0)) {
            assertEquals(1.0625f, v.pos().z(), 1e-5);          // against the support to the north
            assertEquals(1f, v.normal().z(), 1e-5);
        }
        // Sixteen vertices are four rim quads; every one has a red channel at most 0.11, a dark
        // colour.
        assertEquals(16, wall.get(PLAIN).size());              // the rim, and no hardware
        assertTrue(wall.get(PLAIN).stream().allMatch(v -> v.r() <= 0.11f + 1e-6));

        Map<RenderType, List<Vertex>> east = draw(new BlockPos(10, 64, 0), mount(false, false, false, Direction.EAST), 0);
        // Facing east at x 10 puts the art at 10 + 1/16 = 10.0625.
        for (Vertex v : art(east, 0)) assertEquals(10.0625f, v.pos().x(), 1e-5);

        // Design 8 gets no rim: the PLAIN list exists but is empty.
        assertTrue(draw(new BlockPos(20, 64, 0), mount(false, false, false, Direction.SOUTH), 8).get(PLAIN).isEmpty());

        Map<RenderType, List<Vertex>> floor = draw(new BlockPos(30, 64, 0), mount(true, false, false, Direction.SOUTH), 0);
        assertEquals(8, art(floor, 0).size());                  // front and back
        // Each box is 6 faces of 4 vertices, 24 in all, so a floor sign adds two boxes to the 16
        // rim vertices.
        assertEquals(16 + 2 * 24, floor.get(PLAIN).size());    // rim, post and base plate
        assertEquals(16 + 4 * 24, draw(new BlockPos(40, 64, 0), mount(false, false, true, Direction.SOUTH), 0)
                .get(PLAIN).size());                           // two rods with ceiling plates
        assertEquals(16 + 4 * 24, draw(new BlockPos(50, 64, 0), mount(false, true, false, Direction.SOUTH), 0)
                .get(PLAIN).size());                           // two arms with wall plates

        Map<RenderType, List<Vertex>> tilted = draw(new BlockPos(60, 64, 1), mount(false, false, false, Direction.SOUTH), 1);
        List<Vertex> board = art(tilted, 1);
        // On tilted design 1 the bottom edge's first two corners sit at different heights.
        assertNotEquals(board.get(0).pos().y(), board.get(1).pos().y(), 1e-4);
        SignLayout lay = new SignLayout(false, false, false, Direction.SOUTH, SignDesigns.get(1));
        // The expected corner is the layout's bottom-left point (-hw, cy - hh) turned by tiltPoint
        // and then moved to the block centre at (60.5, 64.5).
        float[] corner = lay.tiltPoint(-lay.hw, lay.cy - lay.hh);
        assertEquals(60.5f + corner[0], board.get(0).pos().x(), 1e-4);
        assertEquals(64.5f + corner[1], board.get(0).pos().y(), 1e-4);
        assertEquals(16 + 24, tilted.get(PLAIN).size());        // rim and the pin through the pivot

        // The widest board on an arm stays inside the bounds the renderer gives for culling.
        BlockPos far = new BlockPos(70, 64, 0);
        int widest = SignDesigns.indexOf("off_world");          // 80 px wide
        Map<RenderType, List<Vertex>> armed = draw(far, mount(false, true, false, Direction.SOUTH), widest);
        // Every art vertex must lie within this box on z, or the renderer could cull an
        // arm-mounted board that is still on screen.
        AABB bounds = BlockEntityRenderers.get(ModRegistry.SIGN_BE.get())
                .getRenderBoundingBox(s.server.client.getBlockEntity(far));
        for (Vertex v : art(armed, widest)) {
            assertTrue(v.pos().z() >= bounds.minZ() && v.pos().z() <= bounds.maxZ(), "z " + v.pos().z());
        }
    }

    @Test
    void theGhostPreviewOutlinesWhereTheSignWouldGo() {
        BlockPos wall = new BlockPos(0, 64, 0);
        s.stone(wall);
        // The player stands three blocks south facing north (yaw 180) and aims at the stone's
        // south face at z 1.0.
        s.stand(0.5, 64, 3.5, 180, false);
        s.player.setItemInHand(InteractionHand.MAIN_HAND, Sides.sign(0));
        s.mc.hitResult = Sides.hit(wall, Direction.SOUTH, new Vec3(0.5, 64.5, 1.0));
        List<Vertex> cyan = frame().get(RenderType.lines());
        // Twelve line segments, two vertices each: four edges on the front, four on the back and
        // four joining them.
        assertEquals(2 * 12, cyan.size());                      // front, back and the joins of a flat sign
        assertTrue(cyan.stream().allMatch(v -> v.r() == 0.25f && v.g() == 0.95f && v.b() == 1.0f));
        // One edge is on the art plane at 1.0625, and nothing is drawn behind the stone face at z
        // 1.
        assertTrue(cyan.stream().anyMatch(v -> Math.abs(v.pos().z() - 1.0625f) < 1e-5));
        assertTrue(cyan.stream().allMatch(v -> v.pos().z() >= 1f - 1e-5));

        // No stone was set at (5, 70, 5), and the outline turns red.
        s.mc.hitResult = Sides.hit(new BlockPos(5, 70, 5), Direction.SOUTH, new Vec3(5.5, 70.5, 6));
        List<Vertex> red = frame().get(RenderType.lines());
        assertTrue(!red.isEmpty() && red.stream().allMatch(v -> v.r() == 1.0f && v.g() == 0.2f));

        // Posting the after-sky stage and flushing adds no line vertices, so the preview is drawn
        // at a different stage only.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY,
                new Camera(Vec3.ZERO), new PoseStack()));
        s.mc.renderBuffers().bufferSource().endBatch();
        assertEquals(red.size(), s.mc.renderBuffers().bufferSource().drawn().get(RenderType.lines()).size());

        // No outline while the picker is open, while holding a sign with no design, or while
        // holding any other item.
        s.mc.setScreen(new SignPickerScreen(false, BlockPos.ZERO, false, -1));
        assertNull(frame().get(RenderType.lines()));
        s.mc.setScreen(null);
        s.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModRegistry.SIGN_ITEM.get()));
        assertNull(frame().get(RenderType.lines()));
        s.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        assertNull(frame().get(RenderType.lines()));
    }

    @Test
    void theItemPropertyTellsBlankFromChosen() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("cyberpunksigns", "design");
        ItemStack blank = new ItemStack(ModRegistry.SIGN_ITEM.get());
        // The blank stack is queried with null level and entity, so the property must not need
        // them; it gives 0 for blank and 1 for a chosen design.
        assertEquals(0f, ItemProperties.getProperty(blank, id).call(blank, null, null, 0));
        ItemStack chosen = Sides.sign(5);
        assertEquals(1f, ItemProperties.getProperty(chosen, id).call(chosen, s.client, s.player, 0));
    }

    @Test
    void layoutPerMount() {
        SignDesign ramen = SignDesigns.get(0);                  // 48 x 20 px, level
        SignLayout wall = new SignLayout(false, false, false, Direction.NORTH, ramen);
        // Wall facing north: centred (cy 0), front 7/16 toward the support, thin, turned -180
        // degrees.
        assertEquals(List.of(0f, -0.4375f, -0.498f, false, -180f), List.of(wall.cy, wall.zFront, wall.zBack, wall.thick, wall.yRot));
        SignLayout floor = new SignLayout(true, false, false, Direction.NORTH, ramen);
        // A floor sign is raised to cy 0.4375, is thick, and has faces at plus and minus 1/32
        // around its centre.
        assertEquals(List.of(0.4375f, 1 / 32f, -1 / 32f, true), List.of(floor.cy, floor.zFront, floor.zBack, floor.thick));
        assertEquals(-0.375f, new SignLayout(false, false, true, Direction.NORTH, ramen).cy);
        SignLayout arm = new SignLayout(false, true, false, Direction.NORTH, ramen);
        // An arm moves the board out by 1.1875 and turns it -270 degrees.
        assertEquals(List.of(1.1875f, -270f, 0f), List.of(arm.shiftX, arm.yRot, arm.cy));
        assertEquals(0f, wall.shiftX);

        SignDesign noodle = SignDesigns.get(1);                 // 16 x 44 px, tilted -3
        SignLayout tw = new SignLayout(false, false, false, Direction.NORTH, noodle);
        // Design 1 keeps its -3 degrees on a wall or floor, pivoting on its bottom edge for a
        // floor; hanging and arm mounts flip it to 3 and pivot on the top edge, shifted left.
        assertEquals(List.of(-3f, 0f, 1.375f), List.of(tw.angle, tw.pivotX, tw.pivotY));
        SignLayout tf = new SignLayout(true, false, false, Direction.NORTH, noodle);
        assertEquals(List.of(-3f, 0f, tf.cy - tf.hh), List.of(tf.angle, tf.pivotX, tf.pivotY));
        SignLayout th = new SignLayout(false, false, true, Direction.NORTH, noodle);
        assertEquals(List.of(3f, -0.3f, th.cy + th.hh), List.of(th.angle, th.pivotX, th.pivotY));
        SignLayout ta = new SignLayout(false, true, false, Direction.NORTH, noodle);
        assertEquals(List.of(3f, -0.35f, ta.cy + ta.hh), List.of(ta.angle, ta.pivotX, ta.pivotY));
        assertTrue(ta.tilted() && !wall.tilted());
    }

    @Test
    void tiltPointTurnsAboutThePivot() {
        SignLayout level = new SignLayout(false, false, false, Direction.NORTH, SignDesigns.get(0));
        // A level design leaves a point as it is.
        assertEquals(List.of(0.3f, -0.2f), List.of(level.tiltPoint(0.3f, -0.2f)[0], level.tiltPoint(0.3f, -0.2f)[1]));
        SignLayout hot = new SignLayout(false, false, false, Direction.NORTH, SignDesigns.get(6));   // tilted 6
        float[] pivot = hot.tiltPoint(hot.pivotX, hot.pivotY);
        assertEquals(hot.pivotX, pivot[0], 1e-6);
        assertEquals(hot.pivotY, pivot[1], 1e-6);
        float[] p = hot.tiltPoint(hot.pivotX + 1, hot.pivotY);
        // One block right of the pivot lands at (cos -6°, sin -6°) from it, about (0.9945,
        // -0.1045).
        assertEquals(Math.cos(Math.toRadians(-6)), p[0] - hot.pivotX, 1e-6);
        assertEquals(Math.sin(Math.toRadians(-6)), p[1] - hot.pivotY, 1e-6);
    }
}
