/*
 * Lets the player browse the allowed sign designs and pick one, sending the choice to the server.
 * init measures the layout from the screen size and builds the category list, then refilter fills
 * shown with design indices. render draws the category column, the scissored grid of shown, the
 * scrollbar and a tooltip. Clicks either drag the scrollbar, switch category, or choose a design
 * through PickDesignPacket and close the screen. The scroll offset, in pixels, is shared by the
 * grid, the scrollbar and hit-testing, and is clamped again whenever shown or the offset changes.
 */
package com.welmevex.cyberpunksigns.client;

import com.welmevex.cyberpunksigns.ClientConfig;
import com.welmevex.cyberpunksigns.CyberSignItem;
import com.welmevex.cyberpunksigns.PickDesignPacket;
import com.welmevex.cyberpunksigns.SignDesign;
import com.welmevex.cyberpunksigns.SignDesigns;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Browse and preview every sign design:
 *
 *   - a category list on the left (with counts)
 *   - a search box, which matches the name, the category and the design id
 *   - thumbnails are smoothed and aspect-fitted, so a wide marquee or a tall sign is never stretched to fill a box
 *   - the real size of the hovered sign is shown in its tooltip (in blocks)
 *
 * Picking a design sends it to the server and closes the screen.
 */
public class SignPickerScreen extends Screen {

    /**
     * cellX, cellY, rows and the centring in init all use slot / COLS and slot % COLS, so changing
     * this reflows the grid with no other edits.
     */
    private static final int COLS = 5;
    private static final int GAP = 6;
    private static final int SIDE = 10;
    private static final int BAR_W = 6;
    private static final int TOP = 40;                 // title + search box
    private static final int BOTTOM = 18;              // footer
    private static final int PINK = 0xFFFF3DAA;
    private static final int CYAN = 0xFF20E8FF;
    private static final int GREY = 0xFF9AA0B4;

    /**
     * Static, so a category picked by clicking survives closing and reopening the screen; init
     * falls back to All if it is no longer listed.
     */
    private static String lastCategory = "";

    /**
     * These four values go unchanged into PickDesignPacket; onBlock also decides whether choose
     * edits the held stack.
     */
    private final boolean onBlock;
    private final BlockPos pos;
    private final boolean offhand;
    /**
     * A design index with the same numbering as SignDesigns.get; it marks the selected cell and
     * sets the starting scroll in init.
     */
    private final int current;

    /**
     * The empty string means All; a non-empty search query overrides it in refilter.
     */
    private String category = lastCategory;
    private String query = "";

    /**
     * Rebuilt in every init with "" at index 0, so categoryAt can map a row number straight into
     * this list.
     */
    private final List<String> categories = new ArrayList<>();
    /** What the current category + search shows, as design indices - so scrolling is over THIS list, not all of them */
    private final List<Integer> shown = new ArrayList<>();

    private EditBox search;
    /**
     * Pixels scrolled from the top of the grid content, kept between 0 and maxScroll by
     * clampScroll.
     */
    private double scroll;
    private boolean draggingBar;
    /**
     * Distance from the thumb's top edge to the point that was grabbed, so the thumb does not jump
     * under the cursor while dragging.
     */
    private double dragGrab;

    /**
     * These layout fields are set only in init, from width and height, and read by render and by
     * the hit tests.
     */
    private int sideW;
    private int catH;
    private int gridX;
    private int gridW;
    private int cellW;
    private int cellH;
    private int thumbH;
    private int viewTop;
    private int viewBottom;

    public SignPickerScreen(boolean onBlock, BlockPos pos, boolean offhand, int current) {
        super(Component.translatable("screen.cyberpunksigns.pick"));
        this.onBlock = onBlock;
        this.pos = pos;
        this.offhand = offhand;
        this.current = current;
    }

    /**
     * Used by both refilter and countIn, so the category counts match what can actually be listed.
     */
    private static boolean allowed(SignDesign d) {
        return !d.adult() || ClientConfig.showAfterDark();
    }

    @Override
    protected void init() {
        categories.clear();
        categories.add("");                                       // All
        for (String c : SignDesigns.CATEGORIES) {
            if ("AfterDark".equals(c) && !ClientConfig.showAfterDark()) continue;
            categories.add(c);
        }
        // Covers a remembered category that has dropped out, such as AfterDark after the config
        // turned it off.
        if (!categories.contains(category)) category = "";

        // For example, width 640 gives 128, while width 400 gives 80, which is raised to 92.
        sideW = Mth.clamp(width / 5, 92, 130);
        viewTop = TOP;
        viewBottom = height - BOTTOM;
        // Category rows share the column height, kept between 10 and 15 px each.
        catH = Mth.clamp((viewBottom - viewTop) / categories.size(), 10, 15);

        gridX = SIDE + sideW + 8;
        // The width left after the side margin, the category column, an 8 px gap, the right
        // margin, the scrollbar and a 6 px gap.
        gridW = width - gridX - SIDE - BAR_W - 6;
        // Example: gridW 400 gives (400 - 24) / 5 = 76, then thumbH = max(22, 41) = 41 and cellH =
        // 55.
        cellW = (gridW - GAP * (COLS - 1)) / COLS;
        // Thumbnail area is a bit over half as tall as the cell is wide, with a floor of 22 px.
        thumbH = Math.max(22, (int) (cellW * 0.55f));
        // The extra 14 px under the thumbnail hold the name line.
        cellH = thumbH + 14;

        search = new EditBox(font, gridX, 20, gridW, 14, Component.translatable("cyberpunksigns.search"));
        search.setMaxLength(40);
        search.setHint(Component.translatable("cyberpunksigns.search").withStyle(ChatFormatting.DARK_GRAY));
        search.setValue(query);
        // The responder is set after setValue, so restoring the old text does not trigger it; each
        // later edit refilters and returns to the top.
        search.setResponder(v -> { query = v; refilter(); scroll = 0; });
        addRenderableWidget(search);
        setInitialFocus(search);

        // Must run before indexOf below, because the current design is looked up in shown.
        refilter();

        // Jump to what you already have, centred.
        int at = shown.indexOf(current);
        if (at >= 0) {
            int row = at / COLS;
            // This puts the current row's centre at the middle of the view. With row 2, cellH 55,
            // GAP 6 and a 300 px view, the result is 122 - 150 + 27.5 = -0.5, which is clamped to
            // 0.
            scroll = row * (cellH + GAP) - (viewBottom - viewTop) / 2.0 + cellH / 2.0;
        }
        clampScroll();
    }

    private void refilter() {
        shown.clear();
        // With a query, the category is ignored and every allowed design is searched. The name,
        // category name and id are joined and lower-cased with Locale.ROOT.
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (int i = 0; i < SignDesigns.count(); i++) {
            SignDesign d = SignDesigns.get(i);
            if (!allowed(d)) continue;
            if (!q.isEmpty()) {
                String hay = (d.displayName().getString() + " " + d.categoryName().getString() + " " + d.id())
                        .toLowerCase(Locale.ROOT);
                if (!hay.contains(q)) continue;
            } else if (!category.isEmpty() && !category.equals(d.category())) {
                continue;
            }
            shown.add(i);
        }
        // The list may have shrunk, so an old offset could point past the end.
        clampScroll();
    }

    /**
     * Counts over SignDesigns.ALL rather than shown, so the numbers ignore the search. It runs
     * once per category row every frame.
     */
    private int countIn(String cat) {
        int n = 0;
        for (SignDesign d : SignDesigns.ALL) {
            if (allowed(d) && (cat.isEmpty() || cat.equals(d.category()))) n++;
        }
        return n;
    }

    private Component categoryLabel(String cat) {
        return cat.isEmpty()
                ? Component.translatable("cyberpunksigns.category.All")
                : Component.translatable("cyberpunksigns.category." + cat);
    }

    /**
     * Rounds up, so 11 designs make 3 rows and an empty list makes 0.
     */
    private int rows() {
        return (shown.size() + COLS - 1) / COLS;
    }

    private int contentHeight() {
        // There is no gap after the last row; with 0 rows, -GAP becomes 0.
        return Math.max(0, rows() * (cellH + GAP) - GAP);
    }

    private double maxScroll() {
        return Math.max(0, contentHeight() - (viewBottom - viewTop));
    }

    private void clampScroll() {
        scroll = Mth.clamp(scroll, 0, maxScroll());
    }

    private int cellX(int slot) {
        return gridX + (slot % COLS) * (cellW + GAP);
    }

    private int cellY(int slot) {
        // Subtracting scroll moves cells up as the view scrolls; cells above the view get y values
        // below viewTop.
        return viewTop + (slot / COLS) * (cellH + GAP) - (int) scroll;
    }

    /** Slot index under the mouse, or -1. */
    private int slotAt(double mx, double my) {
        // Only the visible grid area counts, so cells clipped by the scissor cannot be hovered or
        // clicked.
        if (my < viewTop || my >= viewBottom || mx < gridX || mx >= gridX + gridW) return -1;
        for (int s = 0; s < shown.size(); s++) {
            int x = cellX(s);
            int y = cellY(s);
            if (mx >= x && mx < x + cellW && my >= y && my < y + cellH) return s;
        }
        return -1;
    }

    /** Category row under the mouse, or -1. */
    private int categoryAt(double mx, double my) {
        if (mx < SIDE || mx >= SIDE + sideW || my < viewTop) return -1;
        // Example: viewTop 40, catH 15, my 70 gives row 2; rows past the list return -1 below.
        int i = (int) ((my - viewTop) / catH);
        return i >= 0 && i < categories.size() ? i : -1;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        // The backdrop is drawn here because renderBackground is left empty.
        g.fillGradient(0, 0, width, height, 0xF004040A, 0xF00B0B16);
        g.drawCenteredString(font, title.copy().withStyle(ChatFormatting.BOLD), width / 2, 6, PINK);

        boolean searching = !query.trim().isEmpty();

        // --- Category list -------------------------------------------------------------------------------------
        int hc = categoryAt(mx, my);
        for (int i = 0; i < categories.size(); i++) {
            String c = categories.get(i);
            int y = viewTop + i * catH;
            // While searching, no category is highlighted, matching refilter's choice to ignore
            // it.
            boolean sel = !searching && c.equals(category);
            boolean hot = i == hc;

            if (sel) {
                g.fill(SIDE, y, SIDE + sideW, y + catH - 1, 0x60FF3DAA);   // soft pink wash
                g.fill(SIDE, y, SIDE + 2, y + catH - 1, PINK);
            } else if (hot) {
                g.fill(SIDE, y, SIDE + sideW, y + catH - 1, 0x4020E8FF);
            }

            // Centres the 9 px font line inside the row.
            int ty = y + (catH - 9) / 2 + 1;
            String n = Integer.toString(countIn(c));
            int nw = font.width(n);

            // Truncate the NAME, never the count.
            String label = categoryLabel(c).getString();
            // Room is reserved for the count plus 10 px of margins.
            int maxW = sideW - nw - 10;
            if (font.width(label) > maxW) {
                label = font.plainSubstrByWidth(label, maxW - font.width("..")) + "..";
            }
            int col = sel ? 0xFFFFFFFF : (hot ? CYAN : ("AfterDark".equals(c) ? 0xFFFF7AC8 : 0xFFC8CCDA));
            g.drawString(font, label, SIDE + 5, ty, col, false);
            g.drawString(font, n, SIDE + sideW - nw - 3, ty, 0xFF6C7088, false);
        }

        // --- Grid ----------------------------------------------------------------------------------------------
        int hovered = slotAt(mx, my);
        // Clips partly scrolled cells to the viewport.
        g.enableScissor(gridX - 2, viewTop, gridX + gridW + 2, viewBottom);

        for (int s = 0; s < shown.size(); s++) {
            int x = cellX(s);
            int y = cellY(s);
            // Skips cells entirely above or below the view; cells that are partly visible are
            // drawn and clipped.
            if (y + cellH < viewTop || y > viewBottom) continue;
            drawCell(g, shown.get(s), x, y, s == hovered);
        }

        g.disableScissor();

        if (shown.isEmpty()) {
            g.drawCenteredString(font, Component.literal("No signs match that search"),
                    gridX + gridW / 2, viewTop + 30, GREY);
        }

        // --- Scrollbar -----------------------------------------------------------------------------------------
        int barX = width - SIDE - BAR_W;
        g.fill(barX, viewTop, barX + BAR_W, viewBottom, 0xFF15151E);
        int[] thumb = barThumb();
        g.fill(barX, thumb[0], barX + BAR_W, thumb[1], draggingBar ? PINK : 0xFF6A4A8A);

        Component foot = Component.literal(shown.size() + (shown.size() == 1 ? " sign" : " signs")
                + "  \u00b7  click one to choose it  \u00b7  mouse wheel to scroll  \u00b7  Esc to cancel");
        g.drawCenteredString(font, foot, gridX + gridW / 2, height - 13, 0xFF6C7088);

        // Draws the search box over the grid; the tooltip comes after so it sits on top of
        // everything.
        super.render(g, mx, my, partialTick);

        if (hovered >= 0) {
            SignDesign d = SignDesigns.get(shown.get(hovered));
            List<Component> tip = new ArrayList<>();
            tip.add(d.displayName().copy().withStyle(ChatFormatting.WHITE));
            tip.add(d.categoryName().copy().withStyle(ChatFormatting.DARK_AQUA));
            // Real size in blocks.
            tip.add(Component.literal(size(d.w()) + " x " + size(d.h()) + " blocks").withStyle(ChatFormatting.GRAY));
            if (d.tilt() != 0f) {
                tip.add(Component.literal("Hangs a bit crooked").withStyle(ChatFormatting.GOLD));
            }
            g.renderComponentTooltip(font, tip, mx, my);
        }
    }

    /** A size in blocks from pixels: "2", "0.5", "1.25" - never "0.500000". */
    private static String size(int px) {
        // 24 px gives 1.5, formatted as "1.50" and trimmed to "1.5"; 32 px gives 2 and takes the
        // integer branch.
        float b = px / 16f;
        return b == (int) b ? Integer.toString((int) b) : String.format(Locale.ROOT, "%.2f", b).replaceAll("0+$", "");
    }

    private void drawCell(GuiGraphics g, int i, int x, int y, boolean hot) {
        SignDesign d = SignDesigns.get(i);
        // Compares the design index, not the slot, with current.
        boolean sel = i == current;

        int border = sel ? PINK : (hot ? CYAN : 0xFF2A2A38);
        g.fill(x, y, x + cellW, y + cellH, border);
        g.fill(x + 1, y + 1, x + cellW - 1, y + cellH - 1, hot ? 0xFF1C1C2A : 0xFF101018);

        g.fillGradient(x + 3, y + 3, x + cellW - 3, y + thumbH, 0xFF5A5E66, 0xFF3A3D44);

        // Fit by ASPECT, not by filling the box - a 24x6 marquee should look like a marquee.
        float scale = Math.min((float) (cellW - 10) / d.texWidth(), (float) (thumbH - 6) / d.texHeight());
        // The floor of 1 keeps a very small ratio from producing a zero-size blit.
        int tw = Math.max(1, Math.round(d.texWidth() * scale));
        int th = Math.max(1, Math.round(d.texHeight() * scale));
        int tx = x + (cellW - tw) / 2;
        // Centres the image in the backdrop, which runs from y + 3 to y + thumbH.
        int ty = y + 3 + (thumbH - 3 - th) / 2;

        blitSmooth(g, d.texture(), tx, ty, tw, th, d);

        String name = d.displayName().getString();
        int maxW = cellW - 6;
        if (font.width(name) > maxW) {
            name = font.plainSubstrByWidth(name, maxW - font.width("..")) + "..";
        }
        g.drawCenteredString(font, name, x + cellW / 2, y + thumbH + 3,
                sel ? PINK : (hot ? CYAN : 0xFFC8CCDA));
    }

    /** Draws the texture with linear filtering turned on for this draw only, then back to nearest. */
    private static void blitSmooth(GuiGraphics g, ResourceLocation tex, int x, int y, int w, int h, SignDesign d) {
        AbstractTexture texture = Minecraft.getInstance().getTextureManager().getTexture(tex);
        // Linear filtering is switched on only for this draw and reset afterwards, so later uses
        // of the same texture stay at nearest filtering.
        texture.setFilter(true, false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The whole texture is the source region, scaled into w by h.
        g.blit(tex, x, y, w, h, 0, 0, d.texWidth(), d.texHeight(), d.texWidth(), d.texHeight());
        RenderSystem.disableBlend();
        texture.setFilter(false, false);
    }

    private int[] barThumb() {
        int track = viewBottom - viewTop;
        int content = Math.max(1, contentHeight());
        // The thumb's length is the track multiplied by track / content, with a minimum of 20. A
        // 300 px track over 900 px of content gives 100; content that fits fills the whole track.
        int len = Math.max(20, (int) ((long) track * track / Math.max(track, content)));
        double max = maxScroll();
        // The thumb is offset in proportion to scroll / max; with nothing to scroll it stays at
        // the top.
        int top = viewTop + (max <= 0 ? 0 : (int) ((track - len) * (scroll / max)));
        return new int[]{top, top + len};
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) {
        // One wheel notch moves 0.6 of a row step: with cellH 55 and GAP 6, that is 36.6 px.
        scroll -= scrollY * (cellH + GAP) * 0.6;
        clampScroll();
        return true;
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        if (button == 0) {
            int barX = width - SIDE - BAR_W;
            // The hit zone is 2 px wider than the bar on each side.
            if (mx >= barX - 2 && mx < barX + BAR_W + 2 && my >= viewTop && my < viewBottom) {
                int[] thumb = barThumb();
                draggingBar = true;
                // A click off the thumb centres the thumb on the cursor and jumps there; a click
                // on it keeps the grab point.
                if (my < thumb[0] || my >= thumb[1]) {
                    dragGrab = (thumb[1] - thumb[0]) / 2.0;
                    dragTo(my);
                } else {
                    dragGrab = my - thumb[0];
                }
                return true;
            }

            int c = categoryAt(mx, my);
            if (c >= 0) {
                category = categories.get(c);
                // Remembered for the next time the screen opens.
                lastCategory = category;
                query = "";
                search.setValue("");
                refilter();
                scroll = 0;
                click();
                return true;
            }

            int s = slotAt(mx, my);
            if (s >= 0) {
                choose(shown.get(s));
                return true;
            }
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
        if (draggingBar) {
            dragTo(my);
            return true;
        }
        return super.mouseDragged(mx, my, button, dx, dy);
    }

    @Override
    public boolean mouseReleased(double mx, double my, int button) {
        // Releasing any button ends a scrollbar drag.
        draggingBar = false;
        return super.mouseReleased(mx, my, button);
    }

    private void dragTo(double my) {
        int[] thumb = barThumb();
        int len = thumb[1] - thumb[0];
        // How far the thumb can travel.
        int track = (viewBottom - viewTop) - len;
        // If the thumb fills the track, there is nothing to scroll, and this also avoids dividing
        // by zero below.
        if (track <= 0) return;
        // The thumb's top position is mapped onto scroll. With a 200 px track, a thumb top 50 px
        // down the track and maxScroll 600, scroll becomes 150.
        scroll = (my - dragGrab - viewTop) / track * maxScroll();
        clampScroll();
    }

    private static void click() {
        Minecraft.getInstance().getSoundManager().play(
                SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
    }

    private void choose(int i) {
        Minecraft mc = Minecraft.getInstance();
        PacketDistributor.sendToServer(new PickDesignPacket(onBlock, pos, offhand, i));

        // For a held sign, the client's stack in the same hand named by the packet is updated too;
        // a block pick relies on the packet alone.
        if (!onBlock && mc.player != null) {
            ItemStack hand = mc.player.getItemInHand(offhand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
            if (hand.getItem() instanceof CyberSignItem) {
                CyberSignItem.setDesign(hand, i);
            }
        }

        click();
        onClose();
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float partialTick) {
        // The backdrop is drawn inside render().
    }

    @Override
    public boolean isPauseScreen() {
        // Not a pause screen, so the game keeps running in singleplayer while the screen is open.
        return false;
    }
}
