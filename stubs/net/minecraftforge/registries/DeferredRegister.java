// Stand-in for Forge's DeferredRegister: fills its registry when the host fires registration.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private static final List<DeferredRegister<?>> ATTACHED = new ArrayList<>();
    private final ResourceLocation registryName;
    private final String modid;
    private final Map<RegistryObject<Object>, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceLocation registryName, String modid) {
        this.registryName = registryName;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return create(((ForgeRegistry<B>) registry).name, modid); }

    public static <B> DeferredRegister<B> create(ResourceLocation registryName, String modid) { return new DeferredRegister<>(registryName, modid); }

    /**
     * Duplicate names are not rejected here, while Forge throws on them.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<Object>) object, supplier);
        return object;
    }

    /**
     * The bus is ignored; Forge listens on it for registration, while here fireRegistration does
     * that work.
     */
    public void register(IEventBus bus) { ATTACHED.add(this); }

    // registry by registry, in order of creation (blocks first)
    public static void fireRegistration() {
        for (ForgeRegistry<Object> registry : ForgeRegistry.ALL.values()) {
            for (DeferredRegister<?> register : ATTACHED) {
                if (register.registryName.equals(registry.name)) register.entries.forEach((object, supplier) -> registry.register(object.getId(), object.value = supplier.get()));
            }
        }
    }
}
