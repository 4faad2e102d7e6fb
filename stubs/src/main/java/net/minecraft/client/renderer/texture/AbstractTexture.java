// Stand-in for the game's texture (not the game's code): an image and its filter setting.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class AbstractTexture {
    private final BufferedImage image;
    private boolean blur;

    public AbstractTexture(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage image() { return image; }

    public void setFilter(boolean blur, boolean mipmap) { this.blur = blur; }

    public boolean isBlur() { return blur; }
}
