// Replacement for the Ancient Obelisks mod: its mod class, with its map item.
package com.robertx22.ancient_obelisks;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

@Mod("ancient_obelisks")
public class AncientObelisks {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ancient_obelisks");

    static {
        ITEMS.register("obelisk_map", () -> new Item(new Item.Properties()));
    }

    public AncientObelisks() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
