/*
 * Loads the game and checks several registrations under the garterio namespace: the blocks, the
 * block entity types, the menu, the five greeting sounds and the ritual factory. It also checks
 * that the menu screen, both block entity renderers and the death handler are hooked in.
 */
package net.garterio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.klikli_dev.occultism.Occultism;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.*;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;
import net.garterio.registry.*;

class GarterioTest {
    private static void assertRegistered(IForgeRegistry<?> registry, String... paths) {
        // The path doubles as the failure message, so a report names the missing entry.
        for (String path : paths) assertNotNull(registry.getValue(new ResourceLocation("garterio", path)), path);
    }

    @Test
    void loaderRegistersTheModAndSubscribesItsHandlers() throws Exception {
        TestGame.start();
        assertRegistered(ForgeRegistries.BLOCKS, "demon_portal_controller", "demon_portal");
        assertRegistered(ForgeRegistries.BLOCK_ENTITY_TYPES, "demon_portal_controller_be", "demon_portal_be");
        assertRegistered(ForgeRegistries.MENU_TYPES, "demon_portal_menu");
        assertRegistered(ForgeRegistries.SOUND_EVENTS, "demon_greet_1", "demon_greet_2", "demon_greet_3", "demon_greet_4", "demon_greet_5");
        assertRegistered(Occultism.RITUAL_FACTORIES, "open_demon_portal");

        assertTrue(MenuScreens.SCREENS.containsKey(ModMenus.DEMON_PORTAL_MENU.get()));
        assertTrue(BlockEntityRenderers.PROVIDERS.keySet().containsAll(java.util.List.of(ModBlockEntities.DEMON_PORTAL_CONTROLLER_BE.get(), ModBlockEntities.DEMON_PORTAL_BE.get())));
        // Passes if any listener on the Forge event bus has its method declared in
        // DemonPortalControllerBlockEntity.DungeonDeathEventHandler.
        assertTrue(((EventBus) MinecraftForge.EVENT_BUS).listeners.stream()
                .anyMatch(l -> l.method().getDeclaringClass() == DemonPortalControllerBlockEntity.DungeonDeathEventHandler.class));
    }
}
