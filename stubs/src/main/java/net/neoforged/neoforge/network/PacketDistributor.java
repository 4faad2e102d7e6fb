// Stand-in for the loader's packet distributor (not the loader's code): a payload goes through its registered codec to
// its handler on the server, as the player this client is connected as.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.Registration<?> reg = PayloadRegistrar.serverBound().get(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        deliver(reg, payload, Minecraft.getInstance().serverPlayer);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(PayloadRegistrar.Registration<T> reg,
                                                                 CustomPacketPayload payload, Player receiver) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        reg.codec().encode(buf, (T) payload);
        T decoded = reg.codec().decode(buf);
        reg.handler().handle(decoded, new IPayloadContext() {
            @Override
            public Player player() { return receiver; }

            @Override
            public void enqueueWork(Runnable task) { task.run(); }
        });
    }

    private PacketDistributor() {}
}
