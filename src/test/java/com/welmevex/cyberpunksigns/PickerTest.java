/*
 * Drives the design picker screen and the PickDesignPacket through the client and server halves of
 * Sides. Helpers turn a cell slot or category row into screen coordinates and read back the text
 * drawn. The tests cover choosing a design for a held sign, opening the picker from a blank sign,
 * changing a placed sign, the server's checks on incoming packets, the packet codec, tooltips,
 * searching, scrolling and dragging the list, and the After Dark config gate. The open screen
 * lives on the shared client, and a chosen category carries over to the next screen.
 */
package com.welmevex.cyberpunksigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welmevex.cyberpunksigns.client.SignPickerScreen;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/** The picker at the stand-in's 480 x 270 GUI: cells 64 x 49, 6 apart, from (114, 40); category rows 13 high. */
class PickerTest {
    private final Sides s = new Sides();
    private final BlockPos wall = new BlockPos(0, 64, 0);
    private final BlockPos front = wall.relative(Direction.SOUTH);

    /**
     * Five columns, 70 apart (64 wide plus a 6 gap), clicked 10 px in; slot 7 is column 2, x = 114
     * + 140 + 10 = 264.
     */
    private static double cellX(int slot) { return 114 + (slot % 5) * 70 + 10; }

    /**
     * Rows are 55 apart (49 high plus 6); slot 7 is row 1, y = 40 + 55 + 10 = 105.
     */
    private static double cellY(int slot) { return 40 + (slot / 5) * 55 + 10; }

    private void clickCell(int slot) { s.mc.screen.mouseClicked(cellX(slot), cellY(slot), 0); }

    private void clickCategory(int row) { s.mc.screen.mouseClicked(20, 40 + row * 13 + 5, 0); }

    private List<String> texts() { return s.mc.renderScreen(0, 0).texts(); }

    /** Whether a name was drawn, whole or cut short with "..". */
    private static boolean drawn(List<String> texts, String name) {
        // "Noodle Ho.." matches "Noodle House"; the length check stops a bare ".." from matching
        // every name.
        return texts.stream().anyMatch(t -> t.equals(name)
                || t.endsWith("..") && t.length() > 2 && name.startsWith(t.substring(0, t.length() - 2)));
    }

    private void type(String text) {
        for (char c : text.toCharArray()) s.mc.screen.charTyped(c, 0);
    }

    /**
     * The expected number of entries for a filter; a null category counts across all categories.
     */
    private static long count(boolean adultToo, String category) {
        return SignDesigns.ALL.stream().filter(d -> adultToo || !d.adult())
                .filter(d -> category == null || d.category().equals(category)).count();
    }

    @Test
    void choosingADesignForTheHeldSign() {
        // A stack of five in the off hand; the choice must keep the count and touch only the hand
        // the picker was opened from.
        s.hold(InteractionHand.OFF_HAND, new ItemStack(ModRegistry.SIGN_ITEM.get(), 5));
        s.useInAir(InteractionHand.OFF_HAND);
        assertInstanceOf(SignPickerScreen.class, s.mc.screen);

        clickCell(1);

        assertNull(s.mc.screen);
        assertEquals(1, CyberSignItem.design(s.serverPlayer.getOffhandItem()));
        assertEquals(5, s.serverPlayer.getOffhandItem().getCount());
        assertEquals(1, CyberSignItem.design(s.player.getOffhandItem()));
        // -1 is what design returns for a stack with no design chosen.
        assertEquals(-1, CyberSignItem.design(s.serverPlayer.getMainHandItem()));

        s.hold(InteractionHand.MAIN_HAND, new ItemStack(ModRegistry.SIGN_ITEM.get()));
        s.useInAir(InteractionHand.MAIN_HAND);
        clickCell(2);
        assertEquals(2, CyberSignItem.design(s.serverPlayer.getMainHandItem()));
        // The second pick goes to the main hand and leaves the off hand's design 1 alone.
        assertEquals(1, CyberSignItem.design(s.serverPlayer.getOffhandItem()));
    }

    @Test
    void aBlankSignUsedOnABlockOpensThePickerAndPlacesNothing() {
        s.stone(wall);
        s.hold(InteractionHand.MAIN_HAND, new ItemStack(ModRegistry.SIGN_ITEM.get()));
        s.stand(0.5, 64, 3.5, 180, false);
        s.useOn(InteractionHand.MAIN_HAND, Sides.hit(wall, Direction.SOUTH, new Vec3(0.5, 64.5, 1.0)));

        assertInstanceOf(SignPickerScreen.class, s.mc.screen);
        // Neither side gets a block, and the held count stays 1.
        assertTrue(s.server.getBlockState(front).isAir());
        assertTrue(s.client.getBlockState(front).isAir());
        assertEquals(1, s.serverPlayer.getMainHandItem().getCount());
    }

    @Test
    void changingAPlacedSign() {
        CyberSignBlockEntity be = s.placeOnWall(wall, 500);
        s.hold(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Sneaking with an empty hand, then clicking the sign's front at z 1.06.
        s.stand(0.5, 64, 3.5, 180, true);
        s.useOn(InteractionHand.MAIN_HAND, Sides.hit(front, Direction.SOUTH, new Vec3(0.5, 64.5, 1.06)));

        assertInstanceOf(SignPickerScreen.class, s.mc.screen);
        List<String> shown = texts();
        // The placed design's name is drawn and the first design's name is not; All is then chosen
        // so that cell 3 means design 3.
        assertTrue(drawn(shown, SignDesigns.get(500).displayName().getString()));
        assertFalse(shown.contains("Ramen Bar"));
        clickCategory(0);
        clickCell(3);

        assertEquals(3, be.designIndex());
        assertEquals(3, ((CyberSignBlockEntity) s.client.getBlockEntity(front)).designIndex());
    }

    @Test
    void theServerRefusesWhatItCannotTrust() {
        CyberSignBlockEntity be = s.placeOnWall(wall, 4);
        // Each of the next three packets must be refused: the player is too far, the index equals
        // count (valid ones are 0 to count - 1), and the position is the stone, not the sign.
        s.stand(0.5, 64, 9.5, 180, false);           // 8 blocks from the sign's centre
        PacketDistributor.sendToServer(new PickDesignPacket(true, front, false, 6));
        s.stand(0.5, 64, 3.5, 180, false);
        PacketDistributor.sendToServer(new PickDesignPacket(true, front, false, SignDesigns.count()));
        PacketDistributor.sendToServer(new PickDesignPacket(true, wall, false, 6));
        assertEquals(4, be.designIndex());

        ItemStack other = new ItemStack(new Item(new Item.Properties()));
        s.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, other);
        // With the first flag false the packet targets the held stack, which here is not a sign
        // and so gets no block entity data.
        PacketDistributor.sendToServer(new PickDesignPacket(false, BlockPos.ZERO, false, 6));
        assertNull(other.get(DataComponents.BLOCK_ENTITY_DATA));

        PacketDistributor.sendToServer(new PickDesignPacket(true, front, false, 6));
        assertEquals(6, be.designIndex());
    }

    @Test
    void thePacketSurvivesItsCodec() {
        // Extreme coordinates and a design index with no design both survive, and the decoder
        // reads every byte that was written.
        PickDesignPacket p = new PickDesignPacket(true, new BlockPos(-30000, -64, 29999), true, 999);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        PickDesignPacket.STREAM_CODEC.encode(buf, p);
        assertEquals(p, PickDesignPacket.STREAM_CODEC.decode(buf));
        assertEquals(0, buf.readableBytes());
    }

    @Test
    void itemNameAndTooltip() {
        List<String> lines = Sides.sign(1).getTooltipLines(Item.TooltipContext.EMPTY, s.player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        assertEquals("Cyberpunk Sign: Noodle House", lines.get(0));
        assertEquals("Food", lines.get(1));
        // Name, category, and three lines of use hints, the first starting "Right-click the air".
        assertEquals(5, lines.size());
        assertTrue(lines.get(2).startsWith("Right-click the air"));

        List<String> blank = new ItemStack(ModRegistry.SIGN_ITEM.get())
                .getTooltipLines(Item.TooltipContext.EMPTY, s.player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        assertEquals(List.of("Cyberpunk Sign", "No sign chosen - right-click the air to pick one"), blank);
    }

    @Test
    void browsingThePicker() throws Exception {
        s.mc.setScreen(new SignPickerScreen(false, BlockPos.ZERO, false, -1));
        // The mouse at (200, 60) is over the second cell, x 184 to 248 and y 40 to 89; (130, 60)
        // below is over the first.
        GuiGraphics g = s.mc.renderScreen(200, 60);
        ImageIO.write(g.image(), "png", new File("target/picker.png"));
        List<String> texts = g.texts();
        assertTrue(texts.contains("All"));
        // Counts drawn beside categories leave out adult designs, and the After Dark category is
        // hidden by default.
        assertTrue(texts.contains(Long.toString(count(false, null))));
        assertTrue(texts.contains(Long.toString(count(false, "Food"))));
        assertFalse(texts.contains("After Dark"));
        assertTrue(texts.contains("Ramen Bar"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith(count(false, null) + " signs")));
        // The mouse is on the second cell: noodle_house, 16 x 44 px and tilted.
        assertEquals(List.of("Noodle House", "Food", "1 x 2.75 blocks", "Hangs a bit crooked"), g.tooltip());
        assertEquals(List.of("Ramen Bar", "Food", "3 x 1.25 blocks"), s.mc.renderScreen(130, 60).tooltip());

        type("shady");
        // The search matches the category, so "shady" lists the whole Shady category.
        assertTrue(texts().stream().anyMatch(t -> t.startsWith(count(false, "Shady") + " signs")));
        // Key 259 is backspace: "shady" becomes "shad", typing "y" restores it, and five more
        // presses empty the field.
        s.mc.screen.keyPressed(259, 0, 0);
        type("y");
        assertTrue(texts().stream().anyMatch(t -> t.startsWith(count(false, "Shady") + " signs")));
        for (int i = 0; i < 5; i++) s.mc.screen.keyPressed(259, 0, 0);
        type("sushi_24_7");
        // An exact search finds one design, and the footer uses the singular "sign".
        assertTrue(texts().contains("1 sign  \u00b7  click one to choose it  \u00b7  mouse wheel to scroll  \u00b7  Esc to cancel"));
        // Appended to the previous text, giving a search that matches nothing.
        type("zz");
        assertTrue(texts().contains("No signs match that search"));

        // Signs are listed again after this click, so choosing a category also clears the search.
        clickCategory(0);
        // A negative wheel delta moves down past the first row, and a positive one brings Ramen
        // Bar back.
        s.mc.screen.mouseScrolled(200, 100, 0, -3);
        assertFalse(texts().contains("Ramen Bar"));
        s.mc.screen.mouseScrolled(200, 100, 0, 3);
        assertTrue(texts().contains("Ramen Bar"));

        String last = SignDesigns.ALL.stream().filter(d -> !d.adult()).reduce((a, b) -> b).get().displayName().getString();
        s.mc.screen.mouseClicked(466, 60, 0);
        // Dragging the scrollbar at x 466 by 191 px reaches the end of the list, where the last
        // non-adult design is drawn, perhaps cut short.
        s.mc.screen.mouseDragged(466, 251, 0, 0, 191);
        s.mc.screen.mouseReleased(466, 251, 0);
        assertTrue(drawn(texts(), last));

        clickCategory(1);
        assertTrue(texts().stream().anyMatch(t -> t.startsWith(count(false, "Food") + " signs")));
        // Key 256 is Esc and closes the screen; a new picker still opens on Food, so the category
        // outlives the screen.
        s.mc.screen.keyPressed(256, 0, 0);
        assertNull(s.mc.screen);
        s.mc.setScreen(new SignPickerScreen(false, BlockPos.ZERO, false, -1));
        assertTrue(texts().stream().anyMatch(t -> t.startsWith(count(false, "Food") + " signs")));
        // Resets to All so later tests do not start on Food.
        clickCategory(0);
    }

    @Test
    void afterDarkOnlyWhenOptedIn() throws Exception {
        CreativeModeTab tab = ModRegistry.TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> items = tab.getDisplayItems();
        // One blank sign first, then one stack per non-adult design, starting with design 0.
        assertEquals(1 + count(false, null), items.size());
        assertEquals(-1, CyberSignItem.design(items.get(0)));
        assertEquals(0, CyberSignItem.design(items.get(1)));
        assertTrue(items.stream().skip(1).noneMatch(st -> SignDesigns.get(CyberSignItem.design(st)).adult()));

        // With showAfterDark on, the tab lists every design and the picker shows the After Dark
        // category and the full count.
        Sides.config("# shown\nshowAfterDark = true\n");
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(1 + SignDesigns.count(), tab.getDisplayItems().size());
        s.mc.setScreen(new SignPickerScreen(false, BlockPos.ZERO, false, -1));
        List<String> texts = texts();
        assertTrue(texts.contains("After Dark"));
        assertTrue(texts.contains(Long.toString(count(true, null))));

        // Empty config text brings back the default, and adult designs leave the tab again.
        Sides.config("");
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(1 + count(false, null), tab.getDisplayItems().size());
    }
}
