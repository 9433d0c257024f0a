/*
 * Tests the open_demon_portal ritual with The Harvest loaded. It checks where the controller
 * appears and what map data and map type it keeps from the activation item. It also checks how
 * many relics the ritual takes from the offering bowls and which ring slots get portals.
 */
package net.garterio.ritual;

import static net.garterio.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

import com.robertx22.dungeon_realm.item.DungeonItemNbt;
import com.robertx22.the_harvest.TheHarvest;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.garterio.block.entity.*;
import net.garterio.registry.ModBlocks;

class DemonPortalRitualTest {
    private static ServerLevel level;

    @BeforeAll
    static void startGame() throws Exception {
        start(TheHarvest.class);
        level = server.overworld();
    }

    private static ItemStack bowlStack(BlockPos pos) {
        ItemStack[] held = new ItemStack[1];
        // A lambda cannot assign a local, so the stack goes out through a one-element array; it
        // stays null when there is no item handler.
        level.m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> held[0] = handler.getStackInSlot(0));
        return held[0];
    }

    @Test
    void ritualRaisesTheControllerAndItsRing() {
        BlockPos bowl = new BlockPos(0, 64, 0);
        ItemStack map = stack("dungeon_realm:map");
        CompoundTag ownTag = new CompoundTag();
        ownTag.m_128359_("Owner", "Alberti");
        // The map's own tag survives into the controller's map data next to a dungeon_map entry,
        // and the map stack is left empty.
        map.m_41751_(ownTag);
        DemonPortalControllerBlockEntity controller = ritual(bowl, map,
                stack("dungeon_realm:relic"), stack("minecraft:paper"), stack("dungeon_realm:relic"));

        assertEquals(bowl.m_7494_(), controller.m_58899_());
        assertTrue(map.m_41619_());
        assertEquals("Alberti", controller.getMapData().m_128461_("Owner"));
        assertTrue(controller.getMapData().m_128441_("dungeon_map"));
        assertEquals(2, controller.getRelicCount());
        assertTrue(bowlStack(bowl.m_7918_(-3, 0, -5)).m_41619_());
        assertFalse(bowlStack(bowl.m_7918_(-2, 0, -5)).m_41619_());
        assertTrue(level.particles > 0);
        // The five ring offsets around the controller each hold a portal linked back to it.
        for (int[] offset : new int[][] {{3, 0}, {1, 3}, {-2, 2}, {-2, -2}, {1, -3}}) {
            BlockPos portal = controller.m_58899_().m_7918_(offset[0], 0, offset[1]);
            assertEquals(controller.m_58899_(), ((DemonPortalBlockEntity) level.m_7702_(portal)).getControllerPos());
        }
        assertEquals("dungeon_realm", controller.m_5995_().m_128461_("MapType"));
    }

    @Test
    void harvestItemKeepsItsTagAndSetsItsMapType() {
        ItemStack harvestMap = stack("the_harvest:harvest_map");
        CompoundTag ownTag = new CompoundTag();
        ownTag.m_128405_("tier", 7);
        // The harvest map's tag becomes the map data unchanged, no dungeon_map tag is put on the
        // item, and MapType reads the_harvest.
        harvestMap.m_41751_(ownTag);
        DemonPortalControllerBlockEntity controller = ritual(new BlockPos(100, 64, 0), harvestMap);

        assertEquals(ownTag.toString(), controller.getMapData().toString());
        assertFalse(DungeonItemNbt.DUNGEON_MAP.has(harvestMap));
        assertEquals("the_harvest", controller.m_5995_().m_128461_("MapType"));
    }

    @Test
    void blockedRingPositionGetsNoPortal() {
        BlockPos bowl = new BlockPos(200, 64, 0);
        Block stone = new Block(BlockBehaviour.Properties.m_284310_());
        // Stone at bowl.m_7918_(3, 1, 0), a ring slot, stays in place, while the slot at (1, 1, 3)
        // from the bowl still gets its portal.
        level.m_7731_(bowl.m_7918_(3, 1, 0), stone.m_49966_(), 3);
        ritual(bowl, stack("dungeon_realm:map"));

        assertTrue(level.m_8055_(bowl.m_7918_(3, 1, 0)).m_60713_(stone));
        assertTrue(level.m_8055_(bowl.m_7918_(1, 1, 3)).m_60713_(ModBlocks.DEMON_PORTAL.get()));
    }

    @Test
    void atMostThreeRelicsAreTaken() {
        BlockPos bowl = new BlockPos(300, 64, 0);
        DemonPortalControllerBlockEntity controller = ritual(bowl, stack("dungeon_realm:map"),
                stack("dungeon_realm:relic"), stack("dungeon_realm:relic"),
                stack("dungeon_realm:relic"), stack("dungeon_realm:relic"));

        // Four relics are offered but only 3 count; the fourth, in the bowl at i = 3 and so x
        // offset 0, keeps its relic.
        assertEquals(3, controller.getRelicCount());
        assertFalse(bowlStack(bowl.m_7918_(0, 0, -5)).m_41619_());
    }
}
