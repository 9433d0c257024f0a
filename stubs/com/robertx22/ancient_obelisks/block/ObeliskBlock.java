// Replacement for Ancient Obelisks' map device block: starts and joins its maps.
package com.robertx22.ancient_obelisks.block;

import com.robertx22.ancient_obelisks.block_entity.ObeliskBE;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ObeliskBlock {
    public static void startNewMap(Player player, ItemStack ticket, ObeliskBE device) { device.startNewMap(player, ticket); }

    public static void joinCurrentMap(Player player, ObeliskBE device) { device.joinCurrentMap(player); }
}
