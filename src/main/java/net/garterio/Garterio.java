/*
 * Runs when Forge constructs the mod: each register is bound to the mod event bus taken from
 * FMLJavaModLoadingContext, so its entries are added when the registries fill, and the network
 * messages are set up after them.
 */
package net.garterio;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.garterio.network.ModMessages;
import net.garterio.registry.ModBlockEntities;
import net.garterio.registry.ModBlocks;
import net.garterio.registry.ModMenus;
import net.garterio.registry.ModRituals;
import net.garterio.registry.ModSounds;

/**
 * Mod entry point: attaches every register to the mod event bus and registers the network channel.
 */
@Mod("garterio")
public class Garterio {
    public Garterio() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(bus);
        ModBlockEntities.BLOCK_ENTITIES.register(bus);
        ModMenus.MENU_TYPES.register(bus);
        ModSounds.SOUND_EVENTS.register(bus);
        // GarterioTest looks this entry up in Occultism.RITUAL_FACTORIES, which Occultism creates
        // in its constructor; both launchers shown load Occultism before garterio.
        ModRituals.RITUAL_FACTORIES.register(bus);
        ModMessages.register();
    }
}
