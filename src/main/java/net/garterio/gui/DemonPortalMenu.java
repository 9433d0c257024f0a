/*
 * Holds the dialog state for the portal controller without any item slots. It keeps only the
 * controller block entity and the player's level. The screen reads controller data through the
 * public blockEntity field and sends its position back.
 */
package net.garterio.gui;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;
import net.garterio.registry.ModBlocks;
import net.garterio.registry.ModMenus;

public class DemonPortalMenu extends AbstractContainerMenu {
    public final DemonPortalControllerBlockEntity blockEntity;
    private final Level level;

    public DemonPortalMenu(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        // This is the buffer constructor. It looks up a block entity through the player's level
        // using data read from extraData, then delegates to the other constructor.
        this(containerId, playerInv, playerInv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()));
    }

    public DemonPortalMenu(int containerId, Inventory playerInv, BlockEntity entity) {
        super(ModMenus.DEMON_PORTAL_MENU.get(), containerId);
        // A null lookup leaves the field null, and the screen checks for that before using it. Any
        // block entity other than a controller fails this cast with a ClassCastException.
        this.blockEntity = (DemonPortalControllerBlockEntity) entity;
        this.level = playerInv.f_35978_.m_9236_();
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity is checked against the level, the controller's position and the controller
        // block from ModBlocks.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player, ModBlocks.DEMON_PORTAL_CONTROLLER.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // There are no slots to move between, so this returns the constant stack and moves
        // nothing.
        return ItemStack.f_41583_;
    }
}
