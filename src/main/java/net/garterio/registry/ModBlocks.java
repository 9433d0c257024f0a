/*
 * Registers the portal controller block and the portal block under garterio, each built lazily by
 * its supplier from its own property chain. The controller is used by the menu's validity check
 * and by its block entity type.
 */
package net.garterio.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garterio.block.DemonPortalBlock;
import net.garterio.block.DemonPortalControllerBlock;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "garterio");

    /**
     * Differs from the portal below in map colour and its last property call. The portal instead
     * sets a light level.
     */
    public static final RegistryObject<Block> DEMON_PORTAL_CONTROLLER = BLOCKS.register("demon_portal_controller", () ->
            new DemonPortalControllerBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283927_)
                    .m_60910_()
                    .m_222994_()
                    .m_60955_()));

    public static final RegistryObject<Block> DEMON_PORTAL = BLOCKS.register("demon_portal", () ->
            new DemonPortalBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60910_()
                    .m_222994_()
                    .m_60953_(state -> 12) // Glow level (0-15)
            ));
}
