package com.welmevex.cyberpunksigns.client;

import com.welmevex.cyberpunksigns.CyberSignBlock;
import com.welmevex.cyberpunksigns.CyberSignItem;
import com.welmevex.cyberpunksigns.ModRegistry;
import com.welmevex.cyberpunksigns.SignDesign;
import com.welmevex.cyberpunksigns.SignDesigns;
import com.welmevex.cyberpunksigns.SignLayout;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Shows where a sign would go before you place it - a wireframe outline drawn at the block the crosshair is on, using
 * the same layout CyberSignBlock would pick for the face you're pointing at.
 *
 * Cyan when the sign can be placed there, red when it can't. Only draws while a sign is held in the main hand and no
 * screen is open.
 */
@EventBusSubscriber(modid = "cyberpunksigns", value = Dist.CLIENT)
public final class GhostPreview {

    private GhostPreview() {}

    @SubscribeEvent
    public static void onRender(RenderLevelStageEvent event) {
        // The event fires once per render stage, so the outline is drawn only once a frame, after
        // translucent blocks.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        if (mc.screen != null) return; // not while a screen is open

        ItemStack stack = mc.player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!(stack.getItem() instanceof CyberSignItem)) return;

        SignDesign design = SignDesigns.get(CyberSignItem.design(stack));
        if (design == null) return;

        if (!(mc.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) return;

        CyberSignBlock block = ModRegistry.SIGN.get();
        CyberSignBlock.Placement placement =
                CyberSignBlock.decide(hit.getDirection(), hit.getLocation(), mc.player);

        // The sign goes into the block you're LOOKING at if that block can be replaced (a plant, say) - otherwise
        // into the block in front of the face you hit.
        BlockPos target = hit.getBlockPos();
        if (!mc.level.getBlockState(target).canBeReplaced()) {
            target = target.relative(hit.getDirection());
        }

        BlockState state = block.stateFor(placement);
        // The target is checked again because, when the hit block can't be replaced, the block in
        // front of the face may be solid too. The state must also survive there, so the colour
        // matches what placement would allow.
        boolean valid = mc.level.getBlockState(target).canBeReplaced() && state.canSurvive(mc.level, target);
        float r = valid ? 0.25f : 1.0f;
        float g = valid ? 0.95f : 0.20f;
        float b = valid ? 1.0f : 0.20f;

        SignLayout layout = new SignLayout(placement.floor(), placement.arm(), placement.hang(), placement.facing(), design);

        Vec3 cam = event.getCamera().getPosition();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        VertexConsumer vc = buffers.getBuffer(RenderType.lines());

        pose.pushPose();
        // The pose stack is camera-relative, so the block centre is offset by the camera position;
        // the +0.5 moves from the block corner to its middle.
        pose.translate(target.getX() + 0.5 - cam.x, target.getY() + 0.5 - cam.y, target.getZ() + 0.5 - cam.z);
        // From the block centre into the sign's own frame: its yaw, then its sideways shift.
        pose.mulPose(Axis.YP.rotationDegrees(layout.yRot));
        pose.translate(layout.shiftX, 0.0f, 0.0f);

        PoseStack.Pose last = pose.last();
        // The panel outline, front plane and back plane, plus the four connectors that join them - so you're
        // looking at a body, not a sheet of paper.
        float[][] corners = {
                layout.tiltPoint(-layout.hw, layout.cy - layout.hh),
                layout.tiltPoint( layout.hw, layout.cy - layout.hh),
                layout.tiltPoint( layout.hw, layout.cy + layout.hh),
                layout.tiltPoint(-layout.hw, layout.cy + layout.hh),
        };
        float zF = layout.zFront;
        // A sign that isn't thick has its back plane drawn at the rear edge of the block, -0.5 in
        // the sign's frame.
        float zB = layout.thick ? layout.zBack : -0.5f;

        for (int i = 0; i < 4; i++) {
            float[] c0 = corners[i];
            // The modulo closes the loop: corner 3 joins back to corner 0.
            float[] c1 = corners[(i + 1) % 4];
            line(vc, last, c0[0], c0[1], zF, c1[0], c1[1], zF, r, g, b);
            line(vc, last, c0[0], c0[1], zB, c1[0], c1[1], zB, r, g, b);
            line(vc, last, c0[0], c0[1], zB, c0[0], c0[1], zF, r, g, b);
        }

        // The mount: a post, hanging wires or wall arms.
        if (layout.floor) {
            // The post is 1/8 block square (±0.0625) and runs from the block floor at -0.5 up to
            // the panel's lower edge.
            wireBox(vc, last, -SignLayout.PX, -0.5f, -SignLayout.PX, SignLayout.PX, layout.cy - layout.hh, SignLayout.PX, r, g, b);
        } else if (layout.hang) {
            // A tilted sign hangs from one wire at its pivot; a level one hangs from two, at 60%
            // of its half-width either side.
            float[] wires = layout.tilted() ? new float[]{layout.pivotX} : new float[]{-layout.hw * 0.6f, layout.hw * 0.6f};
            for (float wx : wires) {
                line(vc, last, wx, layout.cy + layout.hh, 0.0f, wx, 0.5f, 0.0f, r, g, b);
            }
        } else if (layout.arm) {
            // Undoes the sideways shift so the arm starts at the block's edge (-0.5), not at the
            // shifted panel's edge.
            float armX = -0.5f - layout.shiftX;
            // Sits 1/32 block above the panel top.
            float topArm = layout.cy + layout.hh + 0.03125f;
            line(vc, last, armX, topArm, 0.0f, layout.tilted() ? layout.hw * 0.75f : 0.0f, topArm, 0.0f, r, g, b);
            // Only a level sign gets a lower arm as well.
            if (!layout.tilted()) {
                float botArm = layout.cy - layout.hh - 0.03125f;
                line(vc, last, armX, botArm, 0.0f, 0.0f, botArm, 0.0f, r, g, b);
            }
        }

        pose.popPose();
        buffers.endBatch(RenderType.lines());
    }

    private static void wireBox(VertexConsumer vc, PoseStack.Pose p, float x1, float y1, float z1,
                                float x2, float y2, float z2, float r, float g, float b) {
        line(vc, p, x1, y1, z1, x2, y1, z1, r, g, b);
        line(vc, p, x1, y2, z1, x2, y2, z1, r, g, b);
        line(vc, p, x1, y1, z2, x2, y1, z2, r, g, b);
        line(vc, p, x1, y2, z2, x2, y2, z2, r, g, b);
        line(vc, p, x1, y1, z1, x1, y2, z1, r, g, b);
        line(vc, p, x2, y1, z1, x2, y2, z1, r, g, b);
        line(vc, p, x1, y1, z2, x1, y2, z2, r, g, b);
        line(vc, p, x2, y1, z2, x2, y2, z2, r, g, b);
        line(vc, p, x1, y1, z1, x1, y1, z2, r, g, b);
        line(vc, p, x2, y1, z1, x2, y1, z2, r, g, b);
        line(vc, p, x1, y2, z1, x1, y2, z2, r, g, b);
        line(vc, p, x2, y2, z1, x2, y2, z2, r, g, b);
    }

    private static void line(VertexConsumer vc, PoseStack.Pose p, float x1, float y1, float z1,
                             float x2, float y2, float z2, float r, float g, float b) {
        float dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
        float len = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A zero-length line is skipped because normalising it would divide by zero.
        if (len < 1.0e-6f) return;
        dx /= len; dy /= len; dz /= len;
        // Line render types take the normal as the line's direction, so it must be the unit vector
        // from start to end.
        vc.addVertex(p.pose(), x1, y1, z1).setColor(r, g, b, 0.90f).setNormal(p, dx, dy, dz);
        vc.addVertex(p.pose(), x2, y2, z2).setColor(r, g, b, 0.90f).setNormal(p, dx, dy, dz);
    }
}
