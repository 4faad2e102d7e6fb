// Stand-in for the game's client packet listener (not the game's code).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);
}
