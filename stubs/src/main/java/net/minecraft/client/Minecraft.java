// Stand-in for the game's client (not the game's code): the player, level, open screen and crosshair target, and the
// frame steps that draw the screen and the level.
package net.minecraft.client;

import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public Player player;
    @Nullable
    public Level level;
    @Nullable
    public Screen screen;
    @Nullable
    public HitResult hitResult;
    /** The stand-in's connection: the player this client is on the server, who receives what it sends. */
    @Nullable
    public ServerPlayer serverPlayer;
    public final Font font = new Font();
    /** The window's size in GUI pixels. */
    public int guiWidth = 480;
    public int guiHeight = 270;

    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft getInstance() { return INSTANCE; }

    public TextureManager getTextureManager() { return textureManager; }

    public SoundManager getSoundManager() { return soundManager; }

    public RenderBuffers renderBuffers() { return renderBuffers; }

    /** Closes the open screen and initialises the new one at the window's GUI size. */
    public void setScreen(@Nullable Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(this, guiWidth, guiHeight);
    }

    /** Draws the open screen, the mouse at (mx, my), into a new image. */
    public GuiGraphics renderScreen(int mx, int my) {
        GuiGraphics g = new GuiGraphics(this, guiWidth, guiHeight);
        if (screen != null) screen.render(g, mx, my, 0f);
        return g;
    }

    /**
     * Draws the level from a camera position: each block entity through its registered renderer, then each render
     * stage posted on the game bus.
     */
    public void renderLevel(Vec3 camera) {
        PoseStack pose = new PoseStack();
        for (Map.Entry<BlockPos, BlockEntity> e : level.blockEntities().entrySet()) {
            BlockEntityRenderer<BlockEntity> renderer = BlockEntityRenderers.get(e.getValue().getType());
            if (renderer == null) continue;
            BlockPos p = e.getKey();
            pose.pushPose();
            pose.translate(p.getX() - camera.x, p.getY() - camera.y, p.getZ() - camera.z);
            renderer.render(e.getValue(), 0f, pose, renderBuffers.bufferSource(), 0xF000F0, OverlayTexture.NO_OVERLAY);
            pose.popPose();
        }
        renderBuffers.bufferSource().endBatch();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new Camera(camera), pose));
        }
    }
}
