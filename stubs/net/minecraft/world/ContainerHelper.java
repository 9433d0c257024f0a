// Stand-in for Minecraft's ContainerHelper: saves the non-empty slots of a list by their index.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    /**
     * Saves a compound keyed by slot index, whereas Minecraft writes an Items list whose entries
     * carry a Slot byte.
     */
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        CompoundTag slots = new CompoundTag();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).m_41619_()) slots.m_128365_(String.valueOf(i), items.get(i).save(new CompoundTag()));
        }
        tag.m_128365_("Items", slots);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        CompoundTag slots = tag.m_128469_("Items");
        for (int i = 0; i < items.size(); i++) {
            if (slots.m_128441_(String.valueOf(i))) items.set(i, ItemStack.of(slots.m_128469_(String.valueOf(i))));
        }
    }
}
