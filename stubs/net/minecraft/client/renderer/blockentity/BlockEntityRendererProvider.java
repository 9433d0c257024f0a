// Stand-in for Minecraft's BlockEntityRendererProvider and its Context, which keeps the model parts it baked.
package net.minecraft.client.renderer.blockentity;

import java.util.*;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        public final Map<ModelLayerLocation, ModelPart> baked = new HashMap<>();

        public ModelPart m_173582_(ModelLayerLocation layer) { return baked.computeIfAbsent(layer, l -> new ModelPart()); }
    }
}
