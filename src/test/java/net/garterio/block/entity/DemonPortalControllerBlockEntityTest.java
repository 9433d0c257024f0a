/*
 * Tests the controller's saved state and its death handling against a shared server. One test
 * enters a portal, restarts, and compares the saved tag, counters and portal links before and
 * after; it then compares the client copy after a tick. Two tests check which deaths inside a
 * dungeon are caught.
 */
package net.garterio.block.entity;

import static net.garterio.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

import com.robertx22.library_of_exile.components.PlayerDataCapability;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;

class DemonPortalControllerBlockEntityTest {
    @BeforeAll
    static void startGame() throws Exception {
        start();
    }

    private static ServerLevel dungeon(String worldId) {
        // Gets the dungeon_realm level with this world id, so each test gets its own dungeon.
        return PlayerDataCapability.MapTeleports.mapLevel(server.overworld(), "dungeon_realm", worldId);
    }

    @Test
    void stateSurvivesASaveAndReachesTheClient() {
        DemonPortalControllerBlockEntity controller = ritual(new BlockPos(0, 64, 0), stack("dungeon_realm:map"), stack("dungeon_realm:relic"));
        BlockPos pos = controller.m_58899_();
        walkInto(pos.m_7918_(3, 0, 0));
        assertTrue(((DemonPortalBlockEntity) server.overworld().m_7702_(pos.m_7918_(1, 0, 3))).lock());
        // Taken after one entry, the tag holds four remaining uses, DestX and a non-empty
        // WorldUUID, and the locked portal must stay locked across the restart.
        String saved = controller.m_5995_().toString();
        server = server.restart();

        DemonPortalControllerBlockEntity loaded = (DemonPortalControllerBlockEntity) server.overworld().m_7702_(pos);
        assertEquals(saved, loaded.m_5995_().toString());
        assertEquals(4, loaded.getPortalsRemaining());
        assertEquals(1, loaded.getRelicCount());
        assertTrue(saved.contains("DestX") && !loaded.m_5995_().m_128461_("WorldUUID").isEmpty());
        DemonPortalBlockEntity portal = (DemonPortalBlockEntity) server.overworld().m_7702_(pos.m_7918_(1, 0, 3));
        assertEquals(pos, portal.getControllerPos());
        assertTrue(portal.lock());

        server.tick();
        // One tick is enough for the client's block entity to show the same tag.
        assertEquals(saved, Minecraft.m_91087_().level.m_7702_(pos).m_5995_().toString());
    }

    @Test
    void deathInADungeonIsCaughtAndHappensAtHome() {
        ServerPlayer player = new ServerPlayer(server.overworld());
        PlayerDataCapability.get(player).mapTeleports.teleportToMap(player, dungeon("death"), new BlockPos(0, 64, 0));
        player.m_21153_(3);
        player.effects.add("poison");
        player.remainingFireTicks = 100;
        // Health 3, poison and 100 fire ticks are set first so each reset is visible: the caught
        // death leaves 20 health, no effects, no fire and the player in the overworld.
        player.m_6074_();

        assertTrue(player.m_6084_());
        assertEquals(20, player.getHealth());
        assertTrue(player.effects.isEmpty());
        assertEquals(0, player.remainingFireTicks);
        assertSame(server.overworld(), player.m_9236_());
        // The catch lasts only until the next tick, where the m_6084_ check turns false.
        player.tick();
        assertFalse(player.m_6084_());
    }

    @Test
    void secondDeathBeforeGettingHomeAndDeathOutsideAreNotCaught() {
        ServerPlayer lost = new ServerPlayer(dungeon("lost"));
        // A player made inside a dungeon survives the first kill but not a second one before
        // getting home; one made in the overworld is not caught at all.
        lost.m_6074_();
        assertTrue(lost.m_6084_());
        lost.m_6074_();
        assertFalse(lost.m_6084_());

        ServerPlayer outside = new ServerPlayer(server.overworld());
        outside.m_6074_();
        assertFalse(outside.m_6084_());
    }
}
