// Stand-in for the Minecraft client: its level, player, screen and sounds, joined to an integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Minecraft {
    private static Minecraft instance;
    public final Level level = new Level(MinecraftServer.OVERWORLD, true);
    public final LocalPlayer f_91074_ = new LocalPlayer(level);
    private final SoundManager soundManager = new SoundManager();
    public MinecraftServer server = new MinecraftServer();
    public Screen screen;

    public static Minecraft m_91087_() { return instance; }

    public static Minecraft start() { return instance = new Minecraft(); }

    public SoundManager m_91106_() { return soundManager; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Always lays screens out at 427 by 240, where Minecraft uses the window's scaled size.
        screen.init(this, 427, 240);
    }

    public void receive(ServerLevel from) {
        level.gameTime = from.gameTime;
        for (BlockPos pos : from.changed) {
            level.m_7471_(pos, false);
            if (!from.blocks.containsKey(pos)) continue;
            level.m_7731_(pos, from.m_8055_(pos), 0);
            BlockEntity be = from.m_7702_(pos);
            if (be != null && be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) level.m_7702_(pos).m_142466_(packet.tag());
        }
        from.changed.clear();
    }
}
