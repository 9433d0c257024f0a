// Replacement for The Harvest's map device block entity.
package com.robertx22.the_harvest.block_entity;

import com.robertx22.library_of_exile.components.MapWorldBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class HarvestBE extends MapWorldBE {
    public HarvestBE(BlockPos pos, BlockState state) {
        super("the_harvest", pos, state);
    }
}
