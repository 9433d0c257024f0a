// Stand-in for Forge's mod loading: constructs each @Mod class, subscribes its event bus subscribers, fires registration and client setup.
package net.minecraftforge.fml;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public class ModLoader {
    public static Minecraft start(Class<?>... modClasses) throws Exception {
        ForgeRegistry<Item> items = (ForgeRegistry<Item>) ForgeRegistries.ITEMS;
        items.register(new ResourceLocation("air"), Items.f_41852_);
        items.register(new ResourceLocation("paper"), Items.f_42516_);
        for (Class<?> modClass : modClasses) ModList.get().loaded.add(modClass.getAnnotation(Mod.class).value());
        List<EventBus> modBuses = new ArrayList<>();
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            EventBus bus = new EventBus();
            modBuses.add(bus);
            FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(bus);
            modClass.getConstructor().newInstance();
            // Forge scans the mod's jar; here, the mod class's package and below
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    Class<?> c = Class.forName(root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", ""), false, modClass.getClassLoader());
                    Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                    // The dists listed in value are ignored here, while Forge skips subscribers
                    // not meant for the running side.
                    if (subscriber != null && subscriber.modid().equals(modId)) {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
                    }
                }
            }
            I18n.load(modId);
        }
        DeferredRegister.fireRegistration();
        Minecraft minecraft = Minecraft.start();
        // Only client setup is posted here, while Forge also posts common setup first.
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBuses.forEach(bus -> bus.post(setup));
        setup.queue.forEach(Runnable::run);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBuses.forEach(bus -> bus.post(renderers));
        return minecraft;
    }
}
