/*
 * Registers the block entity types for the portal controller and the portal under the garterio
 * namespace, each bound to one block from ModBlocks. The suppliers run only when the deferred
 * register fires, which is why the blocks can be read from ModBlocks inside them.
 */
package net.garterio.registry;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garterio.block.entity.DemonPortalBlockEntity;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "garterio");

    /**
     * The controller's type is the one the menu's block entity must match for its cast to succeed.
     */
    public static final RegistryObject<BlockEntityType<DemonPortalControllerBlockEntity>> DEMON_PORTAL_CONTROLLER_BE =
            BLOCK_ENTITIES.register("demon_portal_controller_be", () ->
                    BlockEntityType.Builder.m_155273_(DemonPortalControllerBlockEntity::new, ModBlocks.DEMON_PORTAL_CONTROLLER.get()).m_58966_(null));

    // Portal block entity
    public static final RegistryObject<BlockEntityType<DemonPortalBlockEntity>> DEMON_PORTAL_BE =
            BLOCK_ENTITIES.register("demon_portal_be", () ->
                    BlockEntityType.Builder.m_155273_(DemonPortalBlockEntity::new, ModBlocks.DEMON_PORTAL.get()).m_58966_(null));
}
