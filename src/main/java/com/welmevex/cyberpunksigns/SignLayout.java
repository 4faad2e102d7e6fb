package com.welmevex.cyberpunksigns;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Geometry of a mounted sign, in block-local coordinates centred on the block
 * (units = blocks). Shared by the renderer and the mounting hardware.
 *
 * Mount modes:
 *  - wall      — thin board just in front of the back face of the block.
 *  - floor     — thick board on a post, its bottom edge 5px above the floor.
 *  - hang      — thick board hanging from the ceiling, its top edge 12px
 *                above the block floor.
 *  - side-arm  — thick board turned 90° on Y and pushed out from the wall
 *                on arms.
 */
public final class SignLayout {
    /**
     * One model pixel in block units, so 16 PX span one block.
     */
    public static final float PX = 1 / 16f;
    private static final float FLOOR_SPACE = 5;    // model pixels below a floor sign

    public final float yRot;     // from FACING in the mounted frame
    public final float shiftX;   // arm mode: board pushed out from the wall
    public final float hw, hh;   // half width / half height
    public final float cy;       // block-local Y centre of the board
    public final float zFront;   // depth of the front face
    public final float zBack;    // depth of the back face
    public final boolean thick;  // board has a back face
    public final float angle;    // tilt rotation in degrees, around Z
    public final float pivotX;   // rotation centre of the tilt
    public final float pivotY;
    public final boolean floor, arm, hang;

    public SignLayout(boolean floor, boolean arm, boolean hang, Direction f, SignDesign d) {
        this.floor = floor;
        this.arm = arm;
        this.hang = hang;
        Direction m = arm ? f.getClockWise() : f;  // arm signs stand perpendicular to the wall
        // Negated so that the renderer's rotation about +Y turns the board to face the same way as
        // the block.
        this.yRot = -m.toYRot();
        this.hw = d.w() * PX / 2;
        this.hh = d.h() * PX / 2;
        // Only wall boards are thin; every other mode stands free and shows art on both faces.
        this.thick = floor || arm || hang;
        // Puts the board's wall-side edge 5px from the block centre (3px off the wall) whatever
        // its width. A 16px-wide board gives -0.3125 + 0.5 = 0.1875.
        this.shiftX = arm ? -5 * PX + hw : 0;
        if (floor) {
            // A 16px-high board gives (5 + 8) / 16 - 0.5 = 0.3125, so its bottom edge sits at
            // -0.1875, 5px above the block floor at -0.5.
            this.cy = (FLOOR_SPACE + d.h() / 2f) * PX - 0.5f;
        } else if (hang) {
            // An 8px-high board gives (12 - 4) / 16 - 0.5 = 0, so its top edge is at 0.25, 12px
            // above the block floor.
            this.cy = (12 - d.h() / 2f) * PX - 0.5f;
        } else {
            this.cy = 0;
        }
        if (thick) {
            // Thick boards are 1px deep, centred on z = 0.
            this.zFront = 0.5f * PX;
            this.zBack = -0.5f * PX;
        } else {
            // Thin boards sit 1px in front of the back face at -0.5.
            this.zFront = -0.5f + PX;
            this.zBack = -0.498f;
        }
        // Pivot for the tilt: board centre when untilted, bottom centre for
        // floor signs, otherwise on the top edge.
        float tilt = d.tilt();
        float topY = cy + hh;
        if (tilt == 0) {
            this.angle = 0; this.pivotX = 0; this.pivotY = cy;
        } else if (floor) {
            // A floor board pivots on its bottom centre, so that point stays where the post meets
            // it.
            this.angle = tilt; this.pivotX = 0; this.pivotY = cy - hh;
        } else if (hang) {
            // Hangs from one point on the top edge, always tilted the same way.
            this.angle = Math.abs(tilt); this.pivotX = -hw * 0.6f; this.pivotY = topY;
        } else if (arm) {
            // Hangs from one point on the top edge, always tilted the same way.
            this.angle = Math.abs(tilt); this.pivotX = -hw * 0.7f; this.pivotY = topY;
        } else {
            this.angle = tilt; this.pivotX = 0; this.pivotY = topY;
        }
    }

    /**
     * The state must belong to a CyberSignBlock, since getValue throws for a property the state
     * lacks.
     */
    public static SignLayout of(BlockState state, SignDesign d) {
        return new SignLayout(
                state.getValue(CyberSignBlock.FLOOR),
                state.getValue(CyberSignBlock.ARM),
                state.getValue(CyberSignBlock.HANG),
                state.getValue(CyberSignBlock.FACING), d);
    }

    /** Whether the board is tilted. */
    public boolean tilted() { return angle != 0; }

    /** Block-local point after the tilt rotation around the pivot. */
    public float[] tiltPoint(float x, float y) {
        // An untilted board leaves points unchanged; every call returns a new array.
        if (angle == 0) return new float[]{x, y};
        double r = Math.toRadians(-angle);  // same rotation as the renderer's pose
        float dx = x - pivotX, dy = y - pivotY;
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        // Standard 2D rotation about the pivot. A point on the pivot maps to itself.
        return new float[]{pivotX + dx * cos - dy * sin, pivotY + dx * sin + dy * cos};
    }
}
