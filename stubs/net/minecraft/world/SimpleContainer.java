// Stand-in for Minecraft's SimpleContainer: a list of slots.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    public final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
}
