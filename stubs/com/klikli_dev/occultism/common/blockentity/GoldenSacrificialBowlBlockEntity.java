// Replacement for Occultism's golden sacrificial bowl, where a ritual is completed.
package com.klikli_dev.occultism.common.blockentity;

import com.klikli_dev.occultism.Occultism;
import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GoldenSacrificialBowlBlockEntity extends BlockEntity {
    public GoldenSacrificialBowlBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public void completeRitual(RitualRecipe recipe, ServerPlayer castingPlayer, ItemStack activationItem) {
        Occultism.RITUAL_FACTORIES.getValue(recipe.ritualType()).create(recipe)
                .finish(f_58857_, f_58858_, this, castingPlayer, activationItem);
    }
}
