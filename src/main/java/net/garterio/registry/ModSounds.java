/*
 * Registers five greeting sound events under garterio. The dialog screen picks one of them at
 * random the first time it initialises.
 */
package net.garterio.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "garterio");

    public static final RegistryObject<SoundEvent> DEMON_GREET_1 = registerSoundEvent("demon_greet_1");
    public static final RegistryObject<SoundEvent> DEMON_GREET_2 = registerSoundEvent("demon_greet_2");
    public static final RegistryObject<SoundEvent> DEMON_GREET_3 = registerSoundEvent("demon_greet_3");
    public static final RegistryObject<SoundEvent> DEMON_GREET_4 = registerSoundEvent("demon_greet_4");
    public static final RegistryObject<SoundEvent> DEMON_GREET_5 = registerSoundEvent("demon_greet_5");

    /**
     * The same name serves as the registry entry and the sound location, so demon_greet_1 becomes
     * garterio:demon_greet_1. Sound definitions have to use those names.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () ->
                SoundEvent.m_262824_(new ResourceLocation("garterio", name)));
    }
}
