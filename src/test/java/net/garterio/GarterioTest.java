package net.garterio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.klikli_dev.occultism.Occultism;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;
import net.garterio.registry.ModBlockEntities;
import net.garterio.registry.ModMenus;

class GarterioTest {
    @Test
    void loaderRegistersTheModAndSubscribesItsHandlers() throws Exception {
        TestGame.start();
        assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("garterio", "demon_portal_controller")));
        assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("garterio", "demon_portal")));
        assertSame(ModBlockEntities.DEMON_PORTAL_CONTROLLER_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("garterio", "demon_portal_controller_be")));
        assertSame(ModBlockEntities.DEMON_PORTAL_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("garterio", "demon_portal_be")));
        assertSame(ModMenus.DEMON_PORTAL_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("garterio", "demon_portal_menu")));
        for (int i = 1; i <= 5; i++) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("garterio", "demon_greet_" + i)));
        }
        assertNotNull(Occultism.RITUAL_FACTORIES.getValue(new ResourceLocation("garterio", "open_demon_portal")));

        // ClientSetupEvents ran: the screen factory and both renderers are in place
        assertTrue(MenuScreens.SCREENS.containsKey(ModMenus.DEMON_PORTAL_MENU.get()));
        assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(ModBlockEntities.DEMON_PORTAL_CONTROLLER_BE.get()));
        assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(ModBlockEntities.DEMON_PORTAL_BE.get()));
        assertTrue(((EventBus) MinecraftForge.EVENT_BUS).listeners.stream()
                .anyMatch(l -> l.method().getDeclaringClass() == DemonPortalControllerBlockEntity.DungeonDeathEventHandler.class));
    }
}
