/*
 * Boots a server with Occultism, Library of Exile, Dungeon Realm, Ancient Obelisks, The Harvest
 * and garterio, and prints what one ritual and one portal entry did. main looks up the activation
 * item and builds a golden bowl plus a second bowl that holds one relic. It completes
 * open_demon_portal through the golden bowl's block entity and ticks once. It then prints whether
 * a controller stands at bowl.m_7494_() and where each demon portal block is. Last, it moves the
 * player, ticks again and prints the player's dimension, position, chat lines and action-bar
 * lines.
 */
package example;

import com.klikli_dev.occultism.Occultism;
import com.klikli_dev.occultism.common.blockentity.GoldenSacrificialBowlBlockEntity;
import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;
import com.robertx22.ancient_obelisks.AncientObelisks;
import com.robertx22.dungeon_realm.DungeonRealm;
import com.robertx22.library_of_exile.LibraryOfExile;
import com.robertx22.the_harvest.TheHarvest;

import net.garterio.Garterio;
import net.garterio.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

// The host's part for one player: the ritual with the item id given (a Dungeon Realm map by default), then a walk into a portal.
public class Example {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = ModLoader.start(Occultism.class, LibraryOfExile.class, DungeonRealm.class, AncientObelisks.class, TheHarvest.class, Garterio.class).server;
        ServerLevel level = server.overworld();
        ServerPlayer player = server.player;
        Item activation = ForgeRegistries.ITEMS.getValue(new ResourceLocation(args.length > 0 ? args[0] : "dungeon_realm:map"));
        if (activation == null) {
            System.out.println("No such item: " + args[0]);
            return;
        }
        BlockPos bowl = new BlockPos(0, 64, 0), relicBowl = new BlockPos(6, 64, 6);
        level.m_7731_(bowl, Occultism.GOLDEN_SACRIFICIAL_BOWL.m_49966_(), 3);
        level.m_7731_(relicBowl, Occultism.SACRIFICIAL_BOWL.m_49966_(), 3);
        level.m_7702_(relicBowl).getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler ->
                handler.insertItem(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("dungeon_realm:relic"))), false));
        ((GoldenSacrificialBowlBlockEntity) level.m_7702_(bowl)).completeRitual(new RitualRecipe(new ResourceLocation("garterio:open_demon_portal")), player, new ItemStack(activation));
        server.tick();

        System.out.println("Controller at " + bowl.m_7494_() + ": " + level.m_8055_(bowl.m_7494_()).m_60713_(ModBlocks.DEMON_PORTAL_CONTROLLER.get()));
        // Walks every stored block of the level, so each portal of the ring is printed with its
        // own position.
        level.blocks.forEach((pos, state) -> {
            if (state.m_60713_(ModBlocks.DEMON_PORTAL.get())) System.out.println("Portal at " + pos);
        });
        // The tests find a ring portal at offset (3, 0, 0) from the controller, and this position
        // is in that column; the player's dimension is only read after the next tick.
        player.setPos(3.5, 65, 0.5);
        server.tick();
        System.out.println("Player is in " + player.m_9236_().m_46472_().m_135782_() + " at " + player.blockPosition());
        player.messages.forEach(message -> System.out.println("Message: " + message.getString()));
        player.actionBar.forEach(message -> System.out.println("Action bar: " + message.getString()));
    }
}
