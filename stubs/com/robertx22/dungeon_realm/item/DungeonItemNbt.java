// Replacement for Dungeon Realm's item data keys: map data saved on a stack and found there again.
package com.robertx22.dungeon_realm.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class DungeonItemNbt {
    public static final DungeonItemNbt DUNGEON_MAP = new DungeonItemNbt("dungeon_map");
    private final String key;

    private DungeonItemNbt(String key) { this.key = key; }

    public boolean has(ItemStack stack) { return stack.m_41782_() && stack.m_41783_().m_128441_(key); }

    public DungeonItemMapData loadFrom(ItemStack stack) {
        CompoundTag tag = stack.m_41783_().m_128469_(key);
        DungeonItemMapData data = new DungeonItemMapData();
        data.dungeon = tag.m_128461_("dungeon");
        data.tier = tag.m_128451_("tier");
        data.relics = tag.m_128461_("relics");
        return data;
    }

    public void saveTo(ItemStack stack, DungeonItemMapData data) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("dungeon", data.dungeon);
        tag.m_128405_("tier", data.tier);
        tag.m_128359_("relics", data.relics);
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        stack.m_41783_().m_128365_(key, tag);
    }
}
