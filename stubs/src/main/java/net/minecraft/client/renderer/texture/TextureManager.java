// Stand-in for the game's texture manager (not the game's code): loads PNG textures from the class path, a missing one
// as the game's missing texture.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public AbstractTexture getTexture(ResourceLocation id) {
        return textures.computeIfAbsent(id, k -> new AbstractTexture(load(k)));
    }

    private static BufferedImage load(ResourceLocation id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        try (InputStream in = TextureManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) return ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return missing();
    }

    /** Magenta and black squares. */
    private static BufferedImage missing() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) img.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
        }
        return img;
    }
}
