// Replacement for Occultism's sacrificial bowl blocks, plain and golden.
package com.klikli_dev.occultism.common.block;

import com.klikli_dev.occultism.common.blockentity.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;

public class SacrificialBowlBlock extends Block implements EntityBlock {
    private final boolean golden;

    public SacrificialBowlBlock(boolean golden) {
        super(BlockBehaviour.Properties.m_284310_());
        this.golden = golden;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return golden ? new GoldenSacrificialBowlBlockEntity(pos, state) : new SacrificialBowlBlockEntity(pos, state);
    }
}
