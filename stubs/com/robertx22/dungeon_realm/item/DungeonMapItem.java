// Replacement for Dungeon Realm's map item, which rolls new map data.
package com.robertx22.dungeon_realm.item;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.item.Item;

public class DungeonMapItem extends Item {
    private static final String[] DUNGEONS = { "crypt", "sewer", "mines", "library", "castle" };

    public DungeonMapItem() { super(new Item.Properties()); }

    public static DungeonItemMapData randomNewMapData() {
        DungeonItemMapData data = new DungeonItemMapData();
        data.dungeon = DUNGEONS[ThreadLocalRandom.current().nextInt(DUNGEONS.length)];
        data.tier = 1 + ThreadLocalRandom.current().nextInt(10);
        return data;
    }
}
