// Replacement for Dungeon Realm's map data: a dungeon, a tier, and the relics it was opened with.
package com.robertx22.dungeon_realm.item;

public class DungeonItemMapData {
    public String dungeon = "";
    public int tier;
    public String relics = "";
}
