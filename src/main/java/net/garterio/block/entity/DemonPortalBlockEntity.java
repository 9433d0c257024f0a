/*
 * Portal block entity that stores the controller position given by spawnPortalsInCircle. It also
 * holds an in-memory lock that DemonPortalBlock takes before a teleport and releases on failure.
 * Only the controller position goes to NBT, so the lock is false again after every load.
 */
package net.garterio.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.garterio.registry.ModBlockEntities;

public class DemonPortalBlockEntity extends BlockEntity {

    private static final String TAG_CONTROLLER_POS = "ControllerPos";
    /**
     * Null until setControllerPos or a load sets it; DemonPortalBlock treats null as no controller
     * and releases its lock.
     */
    private BlockPos controllerPos;

    private boolean isProcessing = false;

    public DemonPortalBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DEMON_PORTAL_BE.get(), pos, state);
    }

    public void setControllerPos(BlockPos pos) {
        this.controllerPos = pos;
        this.m_6596_();
    }

    public BlockPos getControllerPos() {
        return this.controllerPos;
    }

    public boolean lock() {
        // Test and set in one call: the first caller gets true, and every later caller gets false
        // until unlock runs.
        if (isProcessing) return false;
        isProcessing = true;
        return true;
    }

    public void unlock() {
        isProcessing = false;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (controllerPos != null) {
            // Packed into one long with m_121878_ and written only when set. The load side unpacks
            // it with m_122022_ and keeps the current value when the key is absent.
            tag.m_128356_(TAG_CONTROLLER_POS, controllerPos.m_121878_());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_(TAG_CONTROLLER_POS)) {
            this.controllerPos = BlockPos.m_122022_(tag.m_128454_(TAG_CONTROLLER_POS));
        }
    }
}
