/*
 * Tests the demon portals with Ancient Obelisks loaded. A first entry makes a dungeon and a second
 * entry joins it, and a dungeon lost in a restart is rebuilt. A full inventory blocks entry.
 * Add-on map types lead to their own mod's world, or are refused when that mod is missing. Five
 * uses remove the controller, and a portal without a controller does nothing. The server and
 * player are shared statics, and each test raises its ritual 100 blocks further along x.
 */
package net.garterio.block;

import static net.garterio.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

import com.robertx22.ancient_obelisks.AncientObelisks;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.garterio.block.entity.*;
import net.garterio.registry.ModBlocks;

class DemonPortalBlockTest {
    @BeforeAll
    static void startGame() throws Exception {
        start(AncientObelisks.class);
    }

    private static String dimensionOf(ServerPlayer player) {
        return player.m_9236_().m_46472_().m_135782_().toString();
    }

    private static boolean isPortal(BlockPos pos) {
        return server.overworld().m_8055_(pos).m_60713_(ModBlocks.DEMON_PORTAL.get());
    }

    private static boolean heard(String text) {
        // Matches the text inside any chat message the shared player has received so far.
        return server.player.messages.stream().map(Component::getString).anyMatch(m -> m.contains(text));
    }

    @Test
    void firstEntryStartsADungeonAndLaterOnesJoinIt() {
        DemonPortalControllerBlockEntity controller = ritual(new BlockPos(0, 64, 0), stack("dungeon_realm:map"), stack("dungeon_realm:relic"));
        // The ring's first portal is at offset (3, 0, 0) from the controller; the second entry
        // below uses (1, 0, 3).
        BlockPos first = controller.m_58899_().m_7918_(3, 0, 0);
        ServerPlayer player = server.player;
        walkInto(first);

        String dungeon = dimensionOf(player);
        assertTrue(dungeon.startsWith("dungeon_realm:"));
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == stack("dungeon_realm:home_pearl").m_41720_()));
        assertFalse(isPortal(first));
        // The used portal is gone and the count falls from 5 to 4; the second entry brings it to
        // 3.
        assertEquals(4, controller.getPortalsRemaining());
        // The dimension id is dungeon_realm: followed by the WorldUUID saved in the controller's
        // tag.
        assertEquals(dungeon, "dungeon_realm:" + controller.m_5995_().m_128461_("WorldUUID"));
        assertEquals("dungeon_realm:relic", controller.getMapData().m_128469_("dungeon_map").m_128461_("relics"));

        walkInto(controller.m_58899_().m_7918_(1, 0, 3));
        assertEquals(dungeon, dimensionOf(player));
        assertEquals(3, controller.getPortalsRemaining());
    }

    @Test
    void dungeonLostInARestartIsRebuilt() {
        BlockPos controllerPos = ritual(new BlockPos(100, 64, 0), stack("dungeon_realm:map")).m_58899_();
        walkInto(controllerPos.m_7918_(3, 0, 0));
        String before = dimensionOf(server.player);
        // restart yields a new server that replaces the shared field, so walkInto and the checks
        // after it use the new one.
        server = server.restart();
        walkInto(controllerPos.m_7918_(1, 0, 3));

        // With the old dungeon gone, the next entry sends a chat notice and leads to a new
        // dungeon_realm world with another id.
        assertTrue(heard("Dimensionsriss"));
        assertNotEquals(before, dimensionOf(server.player));
        assertTrue(dimensionOf(server.player).startsWith("dungeon_realm:"));
    }

    @Test
    void fullInventoryKeepsThePlayerAndThePortal() {
        BlockPos portal = ritual(new BlockPos(200, 64, 0), stack("dungeon_realm:map")).m_58899_().m_7918_(3, 0, 0);
        ServerPlayer player = server.player;
        // With every slot holding paper there is no room for the home pearl, so entry is refused
        // with the inventory_full key on the action bar and the portal is kept.
        player.m_150109_().f_35974_.replaceAll(s -> stack("minecraft:paper"));
        walkInto(portal);

        assertEquals("message.garterio.inventory_full", ((MutableComponent) player.actionBar.get(0)).key());
        assertEquals("minecraft:overworld", dimensionOf(player));
        assertTrue(isPortal(portal));

        // Emptying one slot is enough for the same portal to work.
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        walkInto(portal);
        assertTrue(dimensionOf(player).startsWith("dungeon_realm:"));
    }

    @Test
    void addOnMapTypeUsesItsModOnlyWhenLoaded() {
        DemonPortalControllerBlockEntity obelisk = ritual(new BlockPos(300, 64, 0), stack("ancient_obelisks:obelisk_map"));
        walkInto(obelisk.m_58899_().m_7918_(3, 0, 0));
        assertTrue(dimensionOf(server.player).startsWith("ancient_obelisks:"));
        assertEquals(0, obelisk.m_5995_().m_128451_("DestY"));

        // a controller saved with The Harvest, in a game without it
        DemonPortalControllerBlockEntity harvest = ritual(new BlockPos(400, 64, 0), stack("dungeon_realm:map"));
        CompoundTag saved = harvest.m_5995_();
        // After m_142466_ loads the changed tag, the entry fails with a chat notice, and both
        // player and portal stay where they were.
        saved.m_128359_("MapType", "the_harvest");
        harvest.m_142466_(saved);
        BlockPos portal = harvest.m_58899_().m_7918_(3, 0, 0);
        walkInto(portal);
        assertTrue(heard("The Harvest ist nicht installiert"));
        assertEquals("minecraft:overworld", dimensionOf(server.player));
        assertTrue(isPortal(portal));
    }

    @Test
    void fifthUseRemovesTheController() {
        DemonPortalControllerBlockEntity controller = ritual(new BlockPos(500, 64, 0), stack("dungeon_realm:map"));
        BlockPos pos = controller.m_58899_();
        // These five offsets make up the whole ring; after all five entries the controller's block
        // entity is gone from the level.
        for (int[] offset : new int[][] {{3, 0}, {1, 3}, {-2, 2}, {-2, -2}, {1, -3}}) {
            walkInto(pos.m_7918_(offset[0], 0, offset[1]));
        }
        assertNull(server.overworld().m_7702_(pos));
        assertTrue(controller.m_58901_());
    }

    @Test
    void portalWithoutControllerStaysUnlocked() {
        BlockPos pos = ritual(new BlockPos(600, 64, 0), stack("dungeon_realm:map")).m_58899_();
        // With m_7471_ called on the controller's position, walking into a portal leaves the
        // portal in place, keeps the player in the overworld and leaves lock() true.
        server.overworld().m_7471_(pos, false);
        BlockPos portal = pos.m_7918_(3, 0, 0);
        walkInto(portal);

        assertTrue(isPortal(portal));
        assertEquals("minecraft:overworld", dimensionOf(server.player));
        assertTrue(((DemonPortalBlockEntity) server.overworld().m_7702_(portal)).lock());
    }
}
