// Stand-in for Minecraft's ServerPlayer: ticks as the server does, with Forge's tick events.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        BlockPos pos = blockPosition();
        BlockState state = m_9236_().m_8055_(pos);
        state.getBlock().m_7892_(state, m_9236_(), pos, this);
        if (containerMenu != null && !containerMenu.m_6875_(this)) m_6915_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
