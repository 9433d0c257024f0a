// Stand-in for Minecraft's integrated server: its levels, its player, a tick, and a restart from the saved overworld.
package net.minecraft.server;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class MinecraftServer {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    public ServerPlayer player = new ServerPlayer(overworld());

    public ServerLevel overworld() { return level(OVERWORLD); }

    public ServerLevel level(ResourceKey<Level> dimension) { return levels.computeIfAbsent(dimension, key -> new ServerLevel(this, key)); }

    /**
     * Only advances each level's game time, ticks the one player and hands the overworld to the
     * client, while Minecraft's server ticks every level fully.
     */
    public void tick() {
        List.copyOf(levels.values()).forEach(level -> level.gameTime++);
        player.tick();
        Minecraft.m_91087_().receive(overworld());
    }

    public MinecraftServer restart() {
        MinecraftServer next = new MinecraftServer();
        ServerLevel saved = overworld(), loaded = next.overworld();
        loaded.gameTime = saved.gameTime;
        saved.blocks.forEach((pos, state) -> {
            loaded.m_7731_(pos, state, 2);
            BlockEntity be = saved.m_7702_(pos);
            if (be != null) loaded.m_7702_(pos).m_142466_(be.saveWithoutMetadata());
        });
        loaded.players.remove(next.player);
        next.player = player;
        player.teleport(loaded, player.blockPosition());
        Minecraft.m_91087_().server = next;
        return next;
    }
}
