/*
 * Portal block whose DemonPortalBlockEntity links it to a controller. When m_7892_ gets a Player
 * while level.f_46443_ is false, the block locks its entity and asks the linked
 * DemonPortalControllerBlockEntity to teleport the player. On success it removes itself and calls
 * consumePortal on the controller. Any failure releases the lock so a later call can try again.
 */
package net.garterio.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.garterio.block.entity.DemonPortalBlockEntity;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;

import org.jetbrains.annotations.Nullable;

public class DemonPortalBlock extends Block implements EntityBlock {
    public DemonPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_ && entity instanceof Player player) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof DemonPortalBlockEntity portalBE) {

                // Die Sperre verhindert Mehrfachstarts
                if (portalBE.m_58901_() || !portalBE.lock()) {
                    // Returns when m_58901_ is true or the lock is already held. Because ||
                    // short-circuits, lock() is taken only when m_58901_ is false, so this check
                    // never leaves the lock set by itself.
                    return;
                }

                BlockPos controllerPos = portalBE.getControllerPos();
                if (controllerPos != null && level.m_7702_(controllerPos) instanceof DemonPortalControllerBlockEntity demon) {

                    if (demon.teleportPlayerToDungeon(player)) {
                        // The portal is removed before consumePortal runs, so each portal block
                        // carries one trip; its entity and lock go with it.
                        level.m_7471_(pos, false);
                        demon.consumePortal();
                    } else {
                        portalBE.unlock();
                    }

                } else {
                    // A null controller position, or a controller entity that is no longer there,
                    // also releases the lock.
                    portalBE.unlock();
                }
            }
        }
        super.m_7892_(state, level, pos, entity);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DemonPortalBlockEntity(pos, state);
    }
}
