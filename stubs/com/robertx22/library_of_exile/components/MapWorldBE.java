// Replacement for the map device of the Library of Exile add-ons (Ancient Obelisks, The Harvest): a world id and a position.
package com.robertx22.library_of_exile.components;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MapWorldBE extends BlockEntity {
    private final String namespace;
    public String currentWorldUUID = "";
    public int x, z;

    public MapWorldBE(String namespace, BlockPos pos, BlockState state) {
        super(null, pos, state);
        this.namespace = namespace;
    }

    public boolean isActivated() { return PlayerDataCapability.MapTeleports.isRunning(f_58857_, namespace, currentWorldUUID); }

    public void startNewMap(Player player, ItemStack ticket) {
        currentWorldUUID = UUID.randomUUID().toString();
        x = f_58857_.f_46441_.m_188503_(10000) * 16;
        z = f_58857_.f_46441_.m_188503_(10000) * 16;
        CompoundTag tag = ticket.m_41782_() ? ticket.m_41783_() : new CompoundTag();
        if (!tag.m_128441_("tier")) tag.m_128405_("tier", 1 + f_58857_.f_46441_.m_188503_(10));
        ticket.m_41751_(tag);
        joinCurrentMap(player);
    }

    public void joinCurrentMap(Player player) {
        PlayerDataCapability.get(player).mapTeleports.teleportToMap(player,
                PlayerDataCapability.MapTeleports.mapLevel(f_58857_, namespace, currentWorldUUID), new BlockPos(x, 64, z));
    }
}
