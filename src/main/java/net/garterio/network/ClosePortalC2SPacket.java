package net.garterio.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;

/**
 * Sent by the dialog's close button: the server closes the portal of the controller at this position.
 */
public class ClosePortalC2SPacket {
    private final BlockPos pos;

    public ClosePortalC2SPacket(BlockPos pos) {
        this.pos = pos;
    }

    /**
     * Reads the position exactly as toBytes writes it.
     */
    public ClosePortalC2SPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    /**
     * This must write exactly what the buffer constructor reads.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    // Runs on the server's main thread; a position without a controller does nothing.
    public void handle(Supplier<NetworkEvent.Context> context) {
        ServerPlayer sender = context.get().getSender();
        // getSender is null when no player sent the packet. The position is looked up in the
        // sender's own level.
        if (sender != null && sender.m_9236_().m_7702_(pos) instanceof DemonPortalControllerBlockEntity demon) {
            demon.closePortalManually(sender);
        }
    }
}
