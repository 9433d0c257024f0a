// Replacement for Dungeon Realm's map device block: starts a dungeon from a ticket and sends players into it.
package com.robertx22.dungeon_realm.block;

import java.util.UUID;
import java.util.stream.Collectors;

import com.robertx22.dungeon_realm.block_entity.MapDeviceBE;
import com.robertx22.dungeon_realm.item.*;
import com.robertx22.library_of_exile.components.PlayerDataCapability;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class MapDeviceBlock {
    public static void startNewMap(Player player, ItemStack ticket, MapDeviceBE device) {
        DungeonItemMapData data = DungeonItemNbt.DUNGEON_MAP.has(ticket) ? DungeonItemNbt.DUNGEON_MAP.loadFrom(ticket) : DungeonMapItem.randomNewMapData();
        data.relics = device.inv.items.stream().filter(stack -> !stack.m_41619_())
                .map(stack -> String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))).collect(Collectors.joining(","));
        DungeonItemNbt.DUNGEON_MAP.saveTo(ticket, data);
        device.currentWorldUUID = UUID.randomUUID().toString();
        RandomSource random = device.m_58904_().f_46441_;
        device.pos = new BlockPos(random.m_188503_(10000) * 16, 64, random.m_188503_(10000) * 16);
        joinCurrentMap(player, device);
    }

    public static void joinCurrentMap(Player player, MapDeviceBE device) {
        PlayerDataCapability.get(player).mapTeleports.teleportToMap(player,
                PlayerDataCapability.MapTeleports.mapLevel(device.m_58904_(), "dungeon_realm", device.currentWorldUUID), device.pos);
    }
}
