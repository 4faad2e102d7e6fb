/*
 * Registers the single client-to-server payload, PickDesignPacket, with its codec and server-side
 * handler, under protocol version "1".
 */
package com.welmevex.cyberpunksigns;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Network {

    private static final String PROTOCOL = "1";

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar r = event.registrar(PROTOCOL);
        r.playToServer(PickDesignPacket.TYPE, PickDesignPacket.STREAM_CODEC, PickDesignPacket::handle);
    }

    private Network() {}
}
