// Stand-in for Minecraft's BlockEntityRenderers: the provider of each block entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.*;

import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderers {
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> create(BlockEntityType<T> type, BlockEntityRendererProvider.Context context) {
        return ((BlockEntityRendererProvider<T>) PROVIDERS.get(type)).create(context);
    }
}
