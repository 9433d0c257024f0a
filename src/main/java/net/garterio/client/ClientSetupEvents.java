/*
 * Client-only listener on the mod event bus. During client setup it binds the demon portal menu
 * type to a DemonPortalScreen factory. It also registers a block entity renderer for each of the
 * two portal block entity types, the controller and the portal.
 */
package net.garterio.client;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.garterio.client.render.DemonPortalControllerRenderer;
import net.garterio.client.render.DemonPortalRenderer;
import net.garterio.gui.DemonPortalScreen;
import net.garterio.registry.ModBlockEntities;
import net.garterio.registry.ModMenus;

@Mod.EventBusSubscriber(modid = "garterio", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetupEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the screen binding so it runs on the main client thread after the
        // parallel setup work, rather than on the thread that delivers the event.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(
                    ModMenus.DEMON_PORTAL_MENU.get(),
                    (menu, inventory, title) -> new DemonPortalScreen(menu, inventory, title)
            );
        });
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Constructor references fit the provider shape, so each renderer is built from the
        // context that its constructor accepts.
        event.registerBlockEntityRenderer(ModBlockEntities.DEMON_PORTAL_CONTROLLER_BE.get(), DemonPortalControllerRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.DEMON_PORTAL_BE.get(), DemonPortalRenderer::new);
    }
}
