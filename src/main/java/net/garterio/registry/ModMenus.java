/*
 * Registers the single menu type used by the portal dialog.
 */
package net.garterio.registry;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garterio.gui.DemonPortalMenu;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "garterio");

    public static final RegistryObject<MenuType<DemonPortalMenu>> DEMON_PORTAL_MENU =
            MENU_TYPES.register("demon_portal_menu", () -> IForgeMenuType.create(DemonPortalMenu::new));
}
