// Replacement for Occultism's ritual recipe: names the ritual factory it runs.
package com.klikli_dev.occultism.crafting.recipe;

import net.minecraft.resources.ResourceLocation;

public record RitualRecipe(ResourceLocation ritualType) {
}
