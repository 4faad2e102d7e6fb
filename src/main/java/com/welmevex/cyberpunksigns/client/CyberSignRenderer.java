/*
 * Draws a placed sign each frame. It builds a SignLayout from the block state and the entity's
 * design, then moves into a frame centred on the block and turned to the sign's facing. The
 * mounting hardware is drawn there without tilt; the art board is then drawn after the tilt around
 * the layout's pivot, with a back face on thick boards and a dark rim on rectangular designs. All
 * geometry goes through box, face, quad and vertex, which emit quads in block-local units;
 * hardware and rims use a white texture tinted by vertex colour. Each pushPose is matched by a
 * popPose at the end of render.
 */
package com.welmevex.cyberpunksigns.client;

import com.welmevex.cyberpunksigns.CyberSignBlock;
import com.welmevex.cyberpunksigns.CyberSignBlockEntity;
import com.welmevex.cyberpunksigns.SignDesign;
import com.welmevex.cyberpunksigns.SignLayout;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.joml.Matrix4f;

public class CyberSignRenderer implements BlockEntityRenderer<CyberSignBlockEntity> {
    /**
     * Plain white texture, so the vertex colour alone sets the shade of the hardware and the rims.
     */
    private static final ResourceLocation WHITE =
            ResourceLocation.fromNamespaceAndPath("cyberpunksigns", "textures/misc/white.png");
    private static final float PX = 1 / 16f;
    private static final float METAL = 0.16f;   // mounting hardware shade

    public CyberSignRenderer(BlockEntityRendererProvider.Context ctx) {}

    /**
     * Keeps signs drawn out to 96 blocks rather than the renderer's default distance.
     */
    @Override
    public int getViewDistance() {
        return 96;
    }

    /**
     * inflate(5) grows the one-block box by 5 on every side; a sign at (0,0,0) gets bounds from -5
     * to 6 on each axis.
     */
    @Override
    public AABB getRenderBoundingBox(CyberSignBlockEntity be) {
        // Large, arm and tilted boards reach past the block, so widen the
        // bounds to keep them from being frustum-culled.
        return new AABB(be.getBlockPos()).inflate(5);
    }

    @Override
    public void render(CyberSignBlockEntity be, float partialTick, PoseStack pose,
                       MultiBufferSource bufferSource, int light, int overlay) {
        BlockState state = be.getBlockState();
        SignDesign d = be.design();
        // SignLayout.of reads this block's FLOOR, ARM, HANG and FACING properties, so nothing is
        // drawn when the state belongs to another block or no design is set.
        if (d == null || !(state.getBlock() instanceof CyberSignBlock)) return;
        SignLayout lay = SignLayout.of(state, d);

        pose.pushPose();
        pose.translate(0.5, 0.5, 0.5);   // mounted frame centred in the block
        // The rotation comes after centring, so the frame turns around the block's vertical centre
        // line; shiftX is applied afterwards and therefore moves along the rotated X axis.
        pose.mulPose(Axis.YP.rotationDegrees(lay.yRot));
        pose.translate(lay.shiftX, 0, 0); // arm signs are pushed out from the wall

        // Mounting hardware is drawn in the mounted frame — never part of the tilt
        VertexConsumer plain = bufferSource.getBuffer(RenderType.entityCutoutNoCull(WHITE));
        drawMounting(plain, pose.last(), lay, light);

        // The board tilts as a unit around its pivot
        pose.pushPose();
        // Translate to the pivot, rotate, then translate back: this rotates about (pivotX,
        // pivotY). The -angle matches the rotation in SignLayout.tiltPoint, so hardware placed
        // with tiltPoint lines up with the drawn board.
        if (lay.tilted()) {
            pose.translate(lay.pivotX, lay.pivotY, 0);
            pose.mulPose(Axis.ZP.rotationDegrees(-lay.angle));
            pose.translate(-lay.pivotX, -lay.pivotY, 0);
        }
        PoseStack.Pose last = pose.last();

        // For example, a 16x8 px wall design gives hw 0.5, hh 0.25 and cy 0, so the board spans x
        // -0.5..0.5 and y -0.25..0.25.
        float x0 = -lay.hw, x1 = lay.hw;
        float y0 = lay.cy - lay.hh, y1 = lay.cy + lay.hh;

        VertexConsumer cutout = bufferSource.getBuffer(RenderType.entityCutoutNoCull(d.texture()));
        // White vertex colour leaves the art texture unchanged.
        quad(cutout, last, x0, y0, x1, y1, lay.zFront, false, 1, 1, 1, 1, light);
        if (lay.thick) {
            // free-standing boards show the art on the back too
            quad(cutout, last, x0, y0, x1, y1, lay.zBack, true, 1, 1, 1, 1, light);
        }

        // Shaped designs bring their own outline in the art; rectangular
        // boards get a dark rim along their edges.
        if (!d.shaped()) {
            VertexConsumer rim = bufferSource.getBuffer(RenderType.entityCutoutNoCull(WHITE));
            // Thick boards get a rim between their two faces. A thin wall board's rim reaches back
            // to the block face at -0.5, closing the one-pixel gap between -0.5 and zFront
            // (-0.4375).
            float z1r = lay.thick ? lay.zBack : -0.5f;
            // One grey level for all channels; each face's shade dims it further, e.g. the bottom
            // is 0.11 * 0.7 ≈ 0.077.
            float g = 0.11f, a = 1f;
            face(rim, last, x0, y1, z1r, x1, y1, z1r, x1, y1, lay.zFront, x0, y1, lay.zFront,
                    0, 1, 0, g, g, g, a, light, 1f);   // top
            face(rim, last, x0, y0, lay.zFront, x1, y0, lay.zFront, x1, y0, z1r, x0, y0, z1r,
                    0, -1, 0, g, g, g, a, light, 0.7f); // bottom
            face(rim, last, x1, y0, z1r, x1, y1, z1r, x1, y1, lay.zFront, x1, y0, lay.zFront,
                    1, 0, 0, g, g, g, a, light, 0.85f); // +x
            face(rim, last, x0, y0, lay.zFront, x0, y1, lay.zFront, x0, y1, z1r, x0, y0, z1r,
                    -1, 0, 0, g, g, g, a, light, 0.85f); // -x
        }
        // The first pop removes the tilt and the second removes the mounted frame, leaving the
        // caller's pose as it was.
        pose.popPose();
        pose.popPose();
    }

    /** Mounting hardware in the mounted (untilted) frame. */
    private static void drawMounting(VertexConsumer c, PoseStack.Pose p, SignLayout lay, int light) {
        float s = METAL;
        if (lay.floor) {
            // Post from the floor up to the board's bottom edge, with a base plate.
            float[] bottom = lay.tiltPoint(0, lay.cy - lay.hh);
            float stickY = bottom[1] + 0.03f;
            // Two-pixel square post rising from the block floor at -0.5.
            box(c, p, -PX, -0.5f, -PX, PX, stickY, PX, s, s, s * 1.2f, light);
            // Base plate 0.34 square and 0.05 thick, lying on the floor and shaded slightly
            // darker.
            box(c, p, -0.17f, -0.5f, -0.17f, 0.17f, -0.45f, 0.17f, s * 0.8f, s * 0.8f, s, light);
        } else if (lay.hang) {
            // Rods up to the ceiling with ceiling plates; a tilted board hangs
            // from its pivot, with a short rod on the other side.
            float topY = lay.cy + lay.hh;
            // Untilted boards hang from two rods at ±0.6 * hw. A tilted board hangs from one rod
            // at its pivot, which SignLayout places at -0.6 * hw.
            float[] xs = lay.tilted() ? new float[]{lay.pivotX}
                    : new float[]{-lay.hw * 0.6f, lay.hw * 0.6f};
            for (float x : xs) {
                // Rod 0.04 square, reaching from just below the board's top edge up to the ceiling
                // at 0.5.
                box(c, p, x - 0.02f, topY - 0.02f, -0.02f,
                        x + 0.02f, 0.5f, 0.02f, s, s, s * 1.2f, light);
                // Ceiling plate 0.1 square, occupying the top 0.03 of the block.
                box(c, p, x - 0.05f, 0.47f, -0.05f,
                        x + 0.05f, 0.5f, 0.05f, s * 0.8f, s * 0.8f, s, light);
            }
            if (lay.tilted()) {
                // Short rod at +0.6 * hw that stops at 0.32. The untilted top edge of a hanging
                // board is at 0.25 (12 px above the block floor), so this rod does not reach the
                // board.
                float px = lay.hw * 0.6f;
                box(c, p, px - 0.02f, 0.32f, -0.02f,
                        px + 0.02f, 0.5f, 0.02f, s, s, s * 1.2f, light);
                box(c, p, px - 0.05f, 0.47f, -0.05f,
                        px + 0.05f, 0.5f, 0.05f, s * 0.8f, s * 0.8f, s, light);
            }
        } else if (lay.arm) {
            // Arms from the wall above and below the board
            float x = -0.5f - lay.shiftX;
            // The arms sit half a pixel above the top edge and half a pixel below the bottom edge.
            float topY = lay.cy + lay.hh + 0.5f * PX;
            float bottomY = lay.cy - lay.hh - 0.5f * PX;
            if (lay.tilted()) {
                // A single top arm with a short pin down to the pivot.
                float armEnd = lay.hw * 0.75f;
                arm(c, p, x, armEnd, topY, s, light);
                box(c, p, lay.pivotX - 0.015f, lay.pivotY - 0.01f, -0.015f,
                        lay.pivotX + 0.015f, topY, 0.015f, s, s, s * 1.2f, light);
            } else {
                // Both arms end at the board's centre line, x = 0.
                arm(c, p, x, 0f, topY, s, light);
                arm(c, p, x, 0f, bottomY, s, light);
            }
        } else if (lay.tilted()) {
            // Pin from the wall through the pivot of a tilted wall sign
            box(c, p, lay.pivotX - 0.03f, lay.pivotY - 0.03f, -0.5f,
                    lay.pivotX + 0.03f, lay.pivotY + 0.03f, lay.zFront + 0.02f,
                    s * 1.4f, s * 1.4f, s * 1.5f, light);
        }
    }

    /** One arm: bar out from the wall plus a wall plate. */
    private static void arm(VertexConsumer c, PoseStack.Pose p, float x, float armEnd,
                            float y, float s, int light) {
        // Bar 0.06 tall and 0.07 deep, running from the wall out to armEnd.
        box(c, p, x, y - 0.03f, -0.035f, armEnd, y + 0.03f, 0.035f,
                s, s, s * 1.2f, light);
        // Wall plate 0.03 thick and 0.16 square, starting at the wall.
        box(c, p, x, y - 0.08f, -0.08f, x + 0.03f, y + 0.08f, 0.08f,
                s * 0.8f, s * 0.8f, s, light);
    }

    /**
     * Draws the whole texture on a rectangle at depth z, with v = 1 at y0 so the art is upright.
     * With flip, U is mirrored along x and the normal points along -Z, so the back face reads
     * correctly from behind.
     */
    private static void quad(VertexConsumer c, PoseStack.Pose p, float x0, float y0, float x1, float y1,
                             float z, boolean flip, float r, float g, float b, float a, int light) {
        Matrix4f m = p.pose();
        if (!flip) {
            vertex(c, m, p, x0, y0, z, 0, 1, 0, 0, 1, r, g, b, a, light);
            vertex(c, m, p, x1, y0, z, 1, 1, 0, 0, 1, r, g, b, a, light);
            vertex(c, m, p, x1, y1, z, 1, 0, 0, 0, 1, r, g, b, a, light);
            vertex(c, m, p, x0, y1, z, 0, 0, 0, 0, 1, r, g, b, a, light);
        } else {
            vertex(c, m, p, x1, y0, z, 0, 1, 0, 0, -1, r, g, b, a, light);
            vertex(c, m, p, x0, y0, z, 1, 1, 0, 0, -1, r, g, b, a, light);
            vertex(c, m, p, x0, y1, z, 1, 0, 0, 0, -1, r, g, b, a, light);
            vertex(c, m, p, x1, y1, z, 0, 0, 0, 0, -1, r, g, b, a, light);
        }
    }

    /** Solid cuboid as six shaded faces; corners are min/max pairs in
     *  block-local units. */
    private static void box(VertexConsumer c, PoseStack.Pose p,
                            float ax, float ay, float az, float bx, float by, float bz,
                            float r, float g, float b, int light) {
        // Fixed brightness per face direction: top and +Z full, -Z 0.75, bottom 0.6, the two X
        // sides 0.85. The normals assume (ax, ay, az) is the minimum corner and (bx, by, bz) the
        // maximum.
        float full = 1f, back = 0.75f, bottom = 0.6f, side = 0.85f;
        face(c, p, ax, ay, bz, bx, ay, bz, bx, by, bz, ax, by, bz, 0, 0, 1, r, g, b, 1f, light, full);
        face(c, p, bx, ay, az, ax, ay, az, ax, by, az, bx, by, az, 0, 0, -1, r, g, b, 1f, light, back);
        face(c, p, ax, by, bz, bx, by, bz, bx, by, az, ax, by, az, 0, 1, 0, r, g, b, 1f, light, full);
        face(c, p, ax, ay, az, bx, ay, az, bx, ay, bz, ax, ay, bz, 0, -1, 0, r, g, b, 1f, light, bottom);
        face(c, p, bx, ay, bz, bx, ay, az, bx, by, az, bx, by, bz, 1, 0, 0, r, g, b, 1f, light, side);
        face(c, p, ax, ay, az, ax, ay, bz, ax, by, bz, ax, by, az, -1, 0, 0, r, g, b, 1f, light, side);
    }

    /**
     * Four corners in order a, b, c, d, sharing one normal. The colour is scaled by shade, and the
     * UVs run 0..1 around the corners.
     */
    private static void face(VertexConsumer c, PoseStack.Pose p, float ax, float ay, float az,
                             float bx, float by, float bz, float cx, float cy, float cz,
                             float dx, float dy, float dz, float nx, float ny, float nz,
                             float r, float g, float b, float a, int light, float shade) {
        Matrix4f m = p.pose();
        vertex(c, m, p, ax, ay, az, 0, 0, nx, ny, nz, r * shade, g * shade, b * shade, a, light);
        vertex(c, m, p, bx, by, bz, 1, 0, nx, ny, nz, r * shade, g * shade, b * shade, a, light);
        vertex(c, m, p, cx, cy, cz, 1, 1, nx, ny, nz, r * shade, g * shade, b * shade, a, light);
        vertex(c, m, p, dx, dy, dz, 0, 1, nx, ny, nz, r * shade, g * shade, b * shade, a, light);
    }

    /**
     * Emits one vertex: the position goes through the pose matrix and the normal through the
     * pose's normal transform, with no overlay tint and the block's packed light.
     */
    private static void vertex(VertexConsumer c, Matrix4f m, PoseStack.Pose p,
                               float x, float y, float z, float u, float v,
                               float nx, float ny, float nz,
                               float r, float g, float b, float a, int light) {
        c.addVertex(m, x, y, z)
                .setColor(r, g, b, a)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(p, nx, ny, nz);
    }
}
