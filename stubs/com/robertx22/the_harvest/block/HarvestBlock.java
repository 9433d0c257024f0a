// Replacement for The Harvest's map device block: starts and joins its maps.
package com.robertx22.the_harvest.block;

import com.robertx22.the_harvest.block_entity.HarvestBE;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HarvestBlock {
    public static void startNewMap(Player player, ItemStack ticket, HarvestBE device) { device.startNewMap(player, ticket); }

    public static void joinCurrentMap(Player player, HarvestBE device) { device.joinCurrentMap(player); }
}
