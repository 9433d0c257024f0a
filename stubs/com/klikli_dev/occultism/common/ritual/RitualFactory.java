// Replacement for Occultism's RitualFactory: makes a ritual from a recipe.
package com.klikli_dev.occultism.common.ritual;

import java.util.function.Function;

import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;

public class RitualFactory {
    private final Function<RitualRecipe, ? extends Ritual> constructor;

    public RitualFactory(Function<RitualRecipe, ? extends Ritual> constructor) { this.constructor = constructor; }

    public Ritual create(RitualRecipe recipe) { return constructor.apply(recipe); }
}
