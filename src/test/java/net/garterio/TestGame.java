/*
 * Shared harness for the tests. start boots a server and stores it in the static server field,
 * which the other helpers and every test read; tests that restart reassign it. ritual builds the
 * bowls, completes open_demon_portal and returns the controller it left behind. walkInto moves the
 * player into a block and ticks, so the entry is handled before the call returns.
 */
package net.garterio;

import java.util.*;

import com.klikli_dev.occultism.Occultism;
import com.klikli_dev.occultism.common.blockentity.GoldenSacrificialBowlBlockEntity;
import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;
import com.robertx22.dungeon_realm.DungeonRealm;
import com.robertx22.library_of_exile.LibraryOfExile;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;

// Starts the game with garterio, the mods it needs and the add-ons given, and does what a player does in it.
public class TestGame {
    public static MinecraftServer server;

    public static void start(Class<?>... addOns) throws Exception {
        List<Class<?>> mods = new ArrayList<>(List.of(Occultism.class, LibraryOfExile.class, DungeonRealm.class));
        mods.addAll(List.of(addOns));
        // Occultism, Library of Exile and Dungeon Realm come first, the add-ons next and garterio
        // last.
        mods.add(Garterio.class);
        server = ModLoader.start(mods.toArray(Class[]::new)).server;
    }

    public static ItemStack stack(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    // the ritual at a golden bowl, with a sacrificial bowl for each offering in a row beside it
    public static DemonPortalControllerBlockEntity ritual(BlockPos bowl, ItemStack activation, ItemStack... offerings) {
        ServerLevel level = server.overworld();
        level.m_7731_(bowl, Occultism.GOLDEN_SACRIFICIAL_BOWL.m_49966_(), 3);
        // Offering i goes into a bowl at bowl.m_7918_(i - 3, 0, -5), so three offerings land at x
        // offsets -3, -2 and -1, which DemonPortalRitualTest reads back.
        for (int i = 0; i < offerings.length; i++) {
            ItemStack offering = offerings[i];
            level.m_7731_(bowl.m_7918_(i - 3, 0, -5), Occultism.SACRIFICIAL_BOWL.m_49966_(), 3);
            level.m_7702_(bowl.m_7918_(i - 3, 0, -5)).getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> handler.insertItem(0, offering, false));
        }
        ((GoldenSacrificialBowlBlockEntity) level.m_7702_(bowl)).completeRitual(
                new RitualRecipe(new ResourceLocation("garterio", "open_demon_portal")), server.player, activation);
        server.tick();
        // The lookup at bowl.m_7494_() follows one tick, and the cast fails if a block entity
        // other than a controller is there.
        return (DemonPortalControllerBlockEntity) level.m_7702_(bowl.m_7494_());
    }

    public static void walkInto(BlockPos pos) {
        server.player.teleport(server.overworld(), pos);
        server.tick();
    }
}
