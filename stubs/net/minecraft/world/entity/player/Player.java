// Stand-in for Minecraft's Player: an inventory, an open menu, and the messages it was sent.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    public final List<Component> messages = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();

    public Player(Level level) {
        super(level);
        level.players.add(this);
    }

    public Inventory m_150109_() { return inventory; }

    /**
     * Never merges with matching stacks or splits, while Minecraft's inventory fills matching
     * stacks first.
     */
    public boolean m_36356_(ItemStack stack) {
        int slot = inventory.m_36062_();
        if (slot < 0) return false;
        inventory.f_35974_.set(slot, stack);
        return true;
    }

    public void m_5661_(Component message, boolean onActionBar) { (onActionBar ? actionBar : messages).add(message); }

    @Override
    public void m_213846_(Component message) { messages.add(message); }

    /**
     * Minecraft falls back to the inventory menu, never null.
     */
    public void m_6915_() { containerMenu = null; }

    @Override
    public void teleport(Level target, net.minecraft.core.BlockPos pos) {
        m_9236_().players.remove(this);
        super.teleport(target, pos);
        target.players.add(this);
    }
}
