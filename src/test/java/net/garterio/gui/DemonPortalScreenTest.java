/*
 * Drives the controller's dialog screen on the client against a shared server. A server-side use
 * of the controller opens the screen with a greeting sound and a quote, and the buttons move
 * between pages. The close button removes the controller and its portal, and the info page shows
 * map data and relic count. The menu closes when the player walks off, and scrolling stays within
 * the text.
 */
package net.garterio.gui;

import static net.garterio.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;
import net.garterio.registry.ModBlocks;

class DemonPortalScreenTest {
    private static Minecraft minecraft;

    @BeforeAll
    static void startGame() throws Exception {
        start();
        minecraft = Minecraft.m_91087_();
    }

    private static InteractionResult use(Level level, BlockPos pos, net.minecraft.world.entity.player.Player player) {
        BlockState state = level.m_8055_(pos);
        // Calls the block's m_6227_ directly with the main hand and a null hit result.
        return state.getBlock().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    private static DemonPortalScreen open(BlockPos controller) {
        // The player is placed two blocks off on z, centred on the block, before the server-side
        // use, which must answer CONSUME; the screen then open on the client is returned.
        server.player.setPos(controller.m_123341_() + 0.5, controller.m_123342_(), controller.m_123343_() + 2.5);
        assertEquals(InteractionResult.CONSUME, use(server.overworld(), controller, server.player));
        return (DemonPortalScreen) minecraft.screen;
    }

    private static void press(DemonPortalScreen screen, String button) {
        // Every widget is cast to Button, and orElseThrow fails the test when the page has no
        // button keyed gui.garterio.demon_portal. plus the given name.
        screen.widgets.stream().map(Button.class::cast)
                .filter(b -> ((MutableComponent) b.getMessage()).key().equals("gui.garterio.demon_portal." + button)).findFirst().orElseThrow().onPress();
    }

    private static GuiGraphics.Text shown(DemonPortalScreen screen) {
        GuiGraphics graphics = new GuiGraphics();
        // Renders once into a fresh GuiGraphics and returns the first text drawn.
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.texts.get(0);
    }

    private static String dialog(String key, Object... args) {
        // The expected line is the translated text in double quotes after the §d colour code.
        return "§d\"" + I18n.m_118938_("gui.garterio.demon_portal." + key, args) + "\"";
    }

    @Test
    void dialogGreetsChatsAndClosesThePortal() {
        BlockPos pos = ritual(new BlockPos(0, 64, 0), stack("dungeon_realm:map")).m_58899_();
        minecraft.screen = null;
        // Using the controller on the client answers SUCCESS and opens no screen.
        assertEquals(InteractionResult.SUCCESS, use(minecraft.level, pos, minecraft.f_91074_));
        assertNull(minecraft.screen);

        minecraft.m_91106_().played.clear();
        DemonPortalScreen screen = open(pos);
        assertEquals(1, minecraft.m_91106_().played.size());
        // Opening plays exactly one sound, a demon_greet_ one, and the test accepts any of quotes
        // 1 to 5.
        assertTrue(minecraft.m_91106_().played.get(0).sound().location().m_135815_().startsWith("demon_greet_"));
        String quote = shown(screen).text();
        assertTrue(java.util.stream.IntStream.rangeClosed(1, 5).anyMatch(i -> quote.equals(dialog("quote." + i))));

        // btn_chat, btn_chat_gossip and btn_chat_fips lead to the fips gossip page; btn_back_chat
        // returns to the chat root, and btn_back returns to the quote first shown.
        press(screen, "btn_chat");
        press(screen, "btn_chat_gossip");
        press(screen, "btn_chat_fips");
        assertEquals(dialog("dialog_chat_gossip_fips"), shown(screen).text());
        press(screen, "btn_back_chat");
        assertEquals(dialog("dialog_chat_root"), shown(screen).text());
        press(screen, "btn_back");
        assertEquals(quote, shown(screen).text());

        press(screen, "btn_close");
        // Closing shuts the screen, sends a farewell chat message, and removes the controller's
        // block entity and the portal at (3, 0, 0).
        assertNull(minecraft.screen);
        assertTrue(server.player.messages.get(server.player.messages.size() - 1).getString().contains("Ciao, Darling"));
        assertNull(server.overworld().m_7702_(pos));
        assertFalse(server.overworld().m_8055_(pos.m_7918_(3, 0, 0)).m_60713_(ModBlocks.DEMON_PORTAL.get()));
    }

    @Test
    void infoShowsMapDataAndRelicsOrNone() {
        DemonPortalControllerBlockEntity controller = ritual(new BlockPos(100, 64, 0), stack("dungeon_realm:map"), stack("dungeon_realm:relic"));
        DemonPortalScreen screen = open(controller.m_58899_());
        press(screen, "btn_info");
        assertEquals(dialog("dialog_info", controller.getMapData(), 1), shown(screen).text());

        // A controller placed directly, with no ritual, has no map data and no relics, so its info
        // page reads None and 0.
        BlockPos bare = new BlockPos(200, 65, 0);
        server.overworld().m_7731_(bare, ModBlocks.DEMON_PORTAL_CONTROLLER.get().m_49966_(), 3);
        server.tick();
        screen = open(bare);
        press(screen, "btn_info");
        assertEquals(dialog("dialog_info", "None", 0), shown(screen).text());
    }

    @Test
    void menuClosesWhenThePlayerWalksAway() {
        BlockPos pos = ritual(new BlockPos(300, 64, 0), stack("dungeon_realm:map")).m_58899_();
        open(pos);
        server.tick();
        // Next to the controller the menu survives a tick; at x 320, about twenty blocks away, the
        // next tick closes it.
        assertNotNull(server.player.containerMenu);
        server.player.setPos(320, 65, 0);
        server.tick();
        assertNull(server.player.containerMenu);
    }

    @Test
    void scrollingStopsAtTheTextsEnds() {
        ItemStack map = stack("dungeon_realm:map");
        map.m_41751_(new CompoundTag());
        // The Lore is 480 characters long, so the m_92920_ result at width 171 exceeds 62 and
        // maxScroll, that result minus 62, is above zero.
        map.m_41783_().m_128359_("Lore", "Darling ".repeat(60));
        DemonPortalScreen screen = open(ritual(new BlockPos(400, 64, 0), map).m_58899_());
        press(screen, "btn_info");
        GuiGraphics.Text top = shown(screen);
        int maxScroll = new Font().m_92920_(top.text(), 171) - 62;
        assertTrue(maxScroll > 0);

        // Scrolling by -100 moves the text up by exactly maxScroll and no further, and +100 brings
        // it back to its starting y.
        screen.m_6050_(0, 0, -100);
        assertEquals(top.y() - maxScroll, shown(screen).y());
        screen.m_6050_(0, 0, 100);
        assertEquals(top.y(), shown(screen).y());
    }
}
