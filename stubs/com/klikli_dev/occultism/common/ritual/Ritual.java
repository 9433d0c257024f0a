// Replacement for Occultism's Ritual: finishes at the golden bowl and finds the sacrificial bowls around it.
package com.klikli_dev.occultism.common.ritual;

import java.util.*;

import com.klikli_dev.occultism.common.blockentity.*;
import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Ritual {
    public Ritual(RitualRecipe recipe) { }

    public void finish(Level level, BlockPos goldenBowlPosition, GoldenSacrificialBowlBlockEntity blockEntity, ServerPlayer castingPlayer, ItemStack activationItem) {
    }

    public List<SacrificialBowlBlockEntity> getSacrificialBowls(Level level, BlockPos goldenBowlPosition) {
        List<SacrificialBowlBlockEntity> bowls = new ArrayList<>();
        for (int x = -8; x <= 8; x++) for (int y = -1; y <= 1; y++) for (int z = -8; z <= 8; z++) {
            if (level.m_7702_(goldenBowlPosition.m_7918_(x, y, z)) instanceof SacrificialBowlBlockEntity bowl) bowls.add(bowl);
        }
        return bowls;
    }
}
