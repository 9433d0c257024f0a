/*
 * Owns the single channel garterio talks on and registers its one message, the client-to-server
 * close request. Both acceptance checks compare the peer's version with PROTOCOL_VERSION by
 * equality, so changing it makes peers still on the old value refuse the channel.
 */
package net.garterio.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel; client and server must run the same protocol version.
 */
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("garterio", "messages"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void register() {
        // Index 0 tags this message on the wire, and consumerMainThread runs handle on the server
        // thread.
        INSTANCE.messageBuilder(ClosePortalC2SPacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ClosePortalC2SPacket::new)
                .encoder(ClosePortalC2SPacket::toBytes)
                .consumerMainThread(ClosePortalC2SPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
