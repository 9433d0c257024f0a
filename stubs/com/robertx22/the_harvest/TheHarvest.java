// Replacement for The Harvest mod: its mod class, with its map item.
package com.robertx22.the_harvest;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

@Mod("the_harvest")
public class TheHarvest {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "the_harvest");

    static {
        ITEMS.register("harvest_map", () -> new Item(new Item.Properties()));
    }

    public TheHarvest() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
