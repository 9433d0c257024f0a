// Replacement for Dungeon Realm's map device block entity: its relic slots, its dungeon's world id and position.
package com.robertx22.dungeon_realm.block_entity;

import com.robertx22.library_of_exile.components.PlayerDataCapability;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MapDeviceBE extends BlockEntity {
    public SimpleContainer inv = new SimpleContainer(3);
    public String currentWorldUUID = "";
    public BlockPos pos;

    public MapDeviceBE(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public boolean isActivated() { return PlayerDataCapability.MapTeleports.isRunning(f_58857_, "dungeon_realm", currentWorldUUID); }
}
