// Replacement for Ancient Obelisks' map device block entity.
package com.robertx22.ancient_obelisks.block_entity;

import com.robertx22.library_of_exile.components.MapWorldBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ObeliskBE extends MapWorldBE {
    public ObeliskBE(BlockPos pos, BlockState state) {
        super("ancient_obelisks", pos, state);
    }
}
