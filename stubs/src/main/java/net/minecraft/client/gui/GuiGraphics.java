// Stand-in for the game's GUI painter (not the game's code): paints into an image that can be saved as PNG, and keeps
// the text it drew and the last tooltip for a reader.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final BufferedImage image;
    private final Graphics2D g;
    private final List<String> texts = new ArrayList<>();
    private final List<String> tooltip = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
    }

    public BufferedImage image() { return image; }

    /** Every string drawn, in order. */
    public List<String> texts() { return texts; }

    /** The lines of the last tooltip drawn. */
    public List<String> tooltip() { return tooltip; }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        g.setPaint(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int topArgb, int bottomArgb) {
        g.setPaint(new GradientPaint(0, y1, new Color(topArgb, true), 0, y2, new Color(bottomArgb, true)));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        g.setFont(font.awt());
        if (shadow) {
            g.setPaint(new Color((color & 0xFCFCFC) >> 2 | (color & 0xFF000000), true));
            g.drawString(text, x + 1, y + 8);
        }
        g.setPaint(new Color(color | ((color & 0xFF000000) == 0 ? 0xFF000000 : 0), true));
        g.drawString(text, x, y + 7);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        Integer styled = text.getColor();
        return drawString(font, text.getString(), x, y, styled != null ? styled : color, true);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    /**
     * Setting a clip replaces any earlier one and disableScissor clears it outright, so nested
     * scissors are not intersected; the game's GuiGraphics keeps a stack, intersects each new area
     * with the one below and pops back on disable.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) { g.setClip(x1, y1, x2 - x1, y2 - y1); }

    public void disableScissor() { g.setClip(null); }

    /** Draws the region (u, v, uWidth, vHeight) of a texture of the given size stretched over (x, y, w, h). */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        AbstractTexture tex = minecraft.getTextureManager().getTexture(texture);
        BufferedImage img = tex.image();
        double sx = img.getWidth() / (double) textureWidth, sy = img.getHeight() / (double) textureHeight;
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, tex.isBlur()
                ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(img, x, y, x + width, y + height, (int) (u * sx), (int) (v * sy),
                (int) ((u + uWidth) * sx), (int) ((v + vHeight) * sy), null);
    }

    /** A dark box beside the mouse with one line per component. */
    public void renderComponentTooltip(Font font, List<Component> lines, int mx, int my) {
        tooltip.clear();
        int w = 0;
        for (Component c : lines) w = Math.max(w, font.width(c));
        // The box sits at a fixed offset from the mouse and is not moved to stay on screen, unlike
        // the game's tooltip, which flips or shifts near the edges.
        int x = mx + 12, y = my - 12, h = lines.size() * 10;
        fill(x - 3, y - 3, x + w + 3, y + h + 1, 0xF0100010);
        for (Component c : lines) {
            drawString(font, c, x, y, 0xFFFFFFFF);
            tooltip.add(c.getString());
            y += 10;
        }
    }
}
