// Replacement for the Occultism mod: its mod class, which creates the ritual factory registry, and its bowls.
package com.klikli_dev.occultism;

import com.klikli_dev.occultism.common.block.SacrificialBowlBlock;
import com.klikli_dev.occultism.common.ritual.RitualFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistry;

@Mod("occultism")
public class Occultism {
    public static final Block SACRIFICIAL_BOWL = new SacrificialBowlBlock(false);
    public static final Block GOLDEN_SACRIFICIAL_BOWL = new SacrificialBowlBlock(true);
    public static ForgeRegistry<RitualFactory> RITUAL_FACTORIES;

    public Occultism() {
        RITUAL_FACTORIES = new ForgeRegistry<>(new ResourceLocation("occultism", "ritual_factory"));
    }
}
