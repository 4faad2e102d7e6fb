package com.welmevex.cyberpunksigns;

import com.welmevex.cyberpunksigns.example.LoadMod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The mod loaded as the example loads it, and one player on a client and a server kept apart as in the game. */
final class Sides {
    static final Block STONE = new Block(BlockBehaviour.Properties.of());
    static final Path CONFIG;

    static {
        try {
            CONFIG = Files.createTempDirectory("config");
            LoadMod.load(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    final Level server = new Level(false);
    final Level client = new Level(true);
    final ServerPlayer serverPlayer = new ServerPlayer(server);
    final Player player = new Player(client);
    final Minecraft mc = Minecraft.getInstance();

    Sides() {
        server.client = client;
        mc.level = client;
        mc.player = player;
        mc.serverPlayer = serverPlayer;
        mc.screen = null;
        mc.hitResult = null;
    }

    /** Writes the client config and loads it again. */
    static void config(String text) throws IOException {
        Files.writeString(CONFIG.resolve("cyberpunksigns-client.toml"), text);
        LoadMod.load(CONFIG);
    }

    static ItemStack sign(int design) {
        return CyberSignItem.withDesign(ModRegistry.SIGN_ITEM.get(), design);
    }

    void stone(BlockPos pos) { server.setBlock(pos, STONE.defaultBlockState(), Block.UPDATE_ALL); }

    /** The same stack, as separate copies, in the hand on both sides. */
    void hold(InteractionHand hand, ItemStack stack) {
        player.setItemInHand(hand, stack.copy());
        serverPlayer.setItemInHand(hand, stack.copy());
    }

    /** Stands both sides of the player at a spot, with a yaw and sneaking or not. */
    void stand(double x, double y, double z, float yRot, boolean sneaking) {
        for (Player p : new Player[]{player, serverPlayer}) {
            p.setPos(x, y, z);
            p.setYRot(yRot);
            p.setShiftKeyDown(sneaking);
        }
    }

    static BlockHitResult hit(BlockPos pos, Direction face, Vec3 point) {
        return new BlockHitResult(point, face, pos, false);
    }

    /** A right click on a block, run on the client and then on the server; the server's result. */
    InteractionResult useOn(InteractionHand hand, BlockHitResult hit) {
        player.useItemOn(hand, hit);
        return serverPlayer.useItemOn(hand, hit);
    }

    /** Faces a wall block from three blocks south of it and places a sign with the design flush on its south face. */
    CyberSignBlockEntity placeOnWall(BlockPos wall, int design) {
        stone(wall);
        hold(InteractionHand.MAIN_HAND, sign(design));
        stand(wall.getX() + 0.5, wall.getY(), wall.getZ() + 3.5, 180, false);
        useOn(InteractionHand.MAIN_HAND, hit(wall, Direction.SOUTH,
                new Vec3(wall.getX() + 0.5, wall.getY() + 0.5, wall.getZ() + 1.0)));
        return (CyberSignBlockEntity) server.getBlockEntity(wall.relative(Direction.SOUTH));
    }

    /** A right click in the air, run on the client and then on the server. */
    void useInAir(InteractionHand hand) {
        player.useItem(hand);
        serverPlayer.useItem(hand);
    }
}
