/*
 * Registers a ritual factory for opening the demon portal in Occultism's ritual factory registry.
 * That registry is addressed by a resource location rather than a Forge registry constant.
 */
package net.garterio.registry;

import com.klikli_dev.occultism.common.ritual.RitualFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.garterio.ritual.DemonPortalRitual;

public class ModRituals {
    public static final DeferredRegister<RitualFactory> RITUAL_FACTORIES = DeferredRegister.create(new ResourceLocation("occultism", "ritual_factory"), "garterio");

    /**
     * Occultism's factory type is handed the DemonPortalRitual constructor reference to create its
     * rituals from.
     */
    public static final RegistryObject<RitualFactory> OPEN_DEMON_PORTAL = RITUAL_FACTORIES.register("open_demon_portal", () -> new RitualFactory(DemonPortalRitual::new));
}
