/*
 * Controller block with one fixed outline SHAPE. When m_6227_ runs while level.f_46443_ is false,
 * it opens its DemonPortalControllerBlockEntity's menu for a ServerPlayer through Forge's
 * NetworkHooks. The block entity is the MenuProvider, so it supplies both the title and the
 * DemonPortalMenu.
 */
package net.garterio.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;

import org.jetbrains.annotations.Nullable;

public class DemonPortalControllerBlock extends Block implements EntityBlock {

    // Block-Shape des Controllers
    private static final VoxelShape SHAPE = Block.m_49796_(2.0, 0.0, 2.0, 14.0, 32.0, 14.0);

    public DemonPortalControllerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Returns the same static SHAPE for every state, position and context, so the outline
        // never depends on how far the ritual has gone.
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            // Both pattern matches must hold: the entity serves as the MenuProvider, and
            // openScreen takes a ServerPlayer. Passing pos lets the client receive the
            // controller's position along with the menu.
            if (be instanceof DemonPortalControllerBlockEntity demon && player instanceof ServerPlayer serverPlayer) {
                // Verwendet die von Forge bereitgestellte Methode zum Öffnen des Menüs
                NetworkHooks.openScreen(serverPlayer, demon, pos);
            }
        }
        // The result comes only from level.f_46443_, so it is the same whether or not a menu was
        // opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A new controller entity starts with five portals remaining, mapType dungeon_realm and an
        // empty world UUID until startPortalSequence or loaded NBT replaces them.
        return new DemonPortalControllerBlockEntity(pos, state);
    }
}
