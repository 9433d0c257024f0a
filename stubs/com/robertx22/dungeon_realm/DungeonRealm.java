// Replacement for the Dungeon Realm mod: its mod class, with its maps, relic and home pearl.
package com.robertx22.dungeon_realm;

import com.robertx22.dungeon_realm.item.DungeonMapItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

@Mod("dungeon_realm")
public class DungeonRealm {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "dungeon_realm");

    static {
        ITEMS.register("map", DungeonMapItem::new);
        ITEMS.register("relic", () -> new Item(new Item.Properties()));
        ITEMS.register("home_pearl", () -> new Item(new Item.Properties()));
    }

    public DungeonRealm() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
