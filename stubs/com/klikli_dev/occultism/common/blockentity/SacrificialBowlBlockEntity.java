// Replacement for Occultism's sacrificial bowl: one stack behind the item handler capability.
package com.klikli_dev.occultism.common.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

public class SacrificialBowlBlockEntity extends BlockEntity {
    private ItemStack stack = ItemStack.f_41583_;

    private final IItemHandler handler = new IItemHandler() {
        public ItemStack getStackInSlot(int slot) { return stack; }

        public ItemStack insertItem(int slot, ItemStack in, boolean simulate) {
            if (!stack.m_41619_()) return in;
            if (!simulate) stack = in.m_41777_();
            return ItemStack.f_41583_;
        }

        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            ItemStack out = stack.m_41777_();
            int taken = Math.min(amount, stack.m_41613_());
            out.m_41774_(out.m_41613_() - taken);
            if (!simulate) {
                stack.m_41774_(taken);
                if (stack.m_41619_()) stack = ItemStack.f_41583_;
            }
            return out;
        }
    };

    public SacrificialBowlBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return cap == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of((T) handler) : super.getCapability(cap);
    }
}
