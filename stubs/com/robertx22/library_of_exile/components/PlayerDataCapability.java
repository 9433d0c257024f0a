// Replacement for Library of Exile's player data: where each player entered a map from, and the maps' levels.
package com.robertx22.library_of_exile.components;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerDataCapability {
    private static final Map<UUID, PlayerDataCapability> DATA = new HashMap<>();
    public final MapTeleports mapTeleports = new MapTeleports();

    public static PlayerDataCapability get(Player player) { return DATA.computeIfAbsent(player.m_20148_(), id -> new PlayerDataCapability()); }

    public static class MapTeleports {
        private ResourceKey<Level> homeLevel;
        private BlockPos homePos;

        public void teleportToMap(Player player, ServerLevel map, BlockPos pos) {
            homeLevel = player.m_9236_().m_46472_();
            homePos = player.blockPosition();
            player.teleport(map, pos);
        }

        public void teleportHome(Player player) {
            if (homeLevel != null) player.teleport(((ServerLevel) player.m_9236_()).server.level(homeLevel), homePos);
        }

        // a map's world id names its own level, which a server restart forgets
        public static ServerLevel mapLevel(Level from, String namespace, String worldId) {
            return ((ServerLevel) from).server.level(new ResourceKey<>(new ResourceLocation(namespace, worldId)));
        }

        public static boolean isRunning(Level from, String namespace, String worldId) {
            return ((ServerLevel) from).server.levels.containsKey(new ResourceKey<>(new ResourceLocation(namespace, worldId)));
        }
    }
}
