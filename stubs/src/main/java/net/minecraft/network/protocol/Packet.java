// Stand-in for the game's packet (not the game's code): handled by a listener on the receiving side.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
