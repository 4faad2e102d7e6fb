// Stand-in for the loader's payload registrar (not the loader's code): keeps each payload's type, codec and handler.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new LinkedHashMap<>();

    /** The stand-in's client and server are one build, so the protocol version always matches. */
    public PayloadRegistrar(String version) {}

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (TO_SERVER.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
        return this;
    }

    /** The server-bound payloads registered so far, by id. */
    public static Map<ResourceLocation, Registration<?>> serverBound() { return TO_SERVER; }

    public record Registration<T extends CustomPacketPayload>(
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}
}
