/*
 * Client dialog window for the portal controller, drawn by hand as a 256 by 190 panel with a
 * portrait, a scrolling speech box and a column of up to four buttons. The string dialogState
 * chooses both which buttons exist and which translated text is drawn. Each button either switches
 * to another state or, on the main page, ends the dialog. The close button first sends the
 * controller's position to the server. Switching state rebuilds the buttons and resets the scroll,
 * and every render clamps the scroll against the current text height.
 */
package net.garterio.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.registries.RegistryObject;
import net.garterio.network.ClosePortalC2SPacket;
import net.garterio.network.ModMessages;
import net.garterio.registry.ModSounds;

public class DemonPortalScreen extends AbstractContainerScreen<DemonPortalMenu> {

    private static final ResourceLocation PORTRAIT = new ResourceLocation("garterio", "textures/gui/demon_portrait.png");

    /**
     * One key is picked at random in the constructor and kept for the main page. The index is
     * bounded by the array length, so adding keys widens the pick.
     */
    private static final String[] QUOTE_KEYS = {
            "gui.garterio.demon_portal.quote.1",
            "gui.garterio.demon_portal.quote.2",
            "gui.garterio.demon_portal.quote.3",
            "gui.garterio.demon_portal.quote.4",
            "gui.garterio.demon_portal.quote.5"
    };

    private static final RegistryObject<SoundEvent>[] GREETING_SOUNDS = new RegistryObject[]{
            ModSounds.DEMON_GREET_1,
            ModSounds.DEMON_GREET_2,
            ModSounds.DEMON_GREET_3,
            ModSounds.DEMON_GREET_4,
            ModSounds.DEMON_GREET_5
    };

    private final String currentQuoteKey;
    /**
     * This is how many pixels the speech text is shifted up. It is lowered or raised by the wheel,
     * reset to 0 on every state change, and clamped only while drawing, so it can be out of range
     * until the next frame.
     */
    private double scrollOffset = 0;
    /**
     * The init override can run more than once for the same screen. This flag keeps the greeting
     * to one play per screen instance.
     */
    private boolean hasPlayedGreeting = false;

    // State Machine Variable
    private String dialogState = "main";

    public DemonPortalScreen(DemonPortalMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The background, borders, text wrap width and button centring are all derived from this
        // width and height.
        this.f_97726_ = 256;
        this.f_97727_ = 190;
        // Move the inventory and title labels off-screen
        this.f_97731_ = 10000;
        this.f_97729_ = 10000;
        // The quote is drawn from the level's random source, so it can differ each time the screen
        // opens.
        this.currentQuoteKey = QUOTE_KEYS[playerInventory.f_35978_.m_9236_().f_46441_.m_188503_(QUOTE_KEYS.length)];
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Buttons follow the current dialogState. A repeated init therefore rebuilds the page the
        // player was on instead of returning to main.
        refreshDialogButtons();

        if (!hasPlayedGreeting && this.f_96541_ != null) {
            SoundEvent soundEvent = GREETING_SOUNDS[this.f_96541_.f_91074_.m_9236_().f_46441_.m_188503_(GREETING_SOUNDS.length)].get();
            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(soundEvent, 1.0F, 1.0F));
            hasPlayedGreeting = true;
        }
    }

    /**
     * Every button is 20 pixels high. For example, langKey "btn_info" labels the button with
     * gui.garterio.demon_portal.btn_info.
     */
    private void addBtn(int x, int y, int width, String langKey, Button.OnPress action) {
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.garterio.demon_portal." + langKey), action)
                .m_252987_(x, y, width, 20).m_253136_());
    }

    /**
     * All navigation goes through here so the state and the visible buttons are always changed
     * together.
     */
    private void switchState(String newState) {
        this.dialogState = newState;
        refreshDialogButtons();
    }

    private void refreshDialogButtons() {
        // Runs before any addBtn so buttons from the previous state do not remain alongside the
        // new ones. The scroll resets because new text starts at its top.
        this.m_169413_();
        this.scrollOffset = 0;

        int btnW = 220;
        // Centres the 220-wide column. With the panel's left edge at 0, this gives 0 + 128 - 110 =
        // 18.
        int btnX = this.f_97735_ + this.f_97726_ / 2 - btnW / 2;
        // Rows are 23 pixels apart, from 85 to 154, all below the divider at 78. The last row is
        // always used for back or leave, so those buttons keep one place.
        int y1 = this.f_97736_ + 85;
        int y2 = this.f_97736_ + 108;
        int y3 = this.f_97736_ + 131;
        int y4 = this.f_97736_ + 154;

        switch (this.dialogState) {
            case "main":
                addBtn(btnX, y1, btnW, "btn_info", b -> switchState("info"));
                addBtn(btnX, y2, btnW, "btn_chat", b -> switchState("chat_root"));
                // The position is only sent when a block entity was resolved. The local player's
                // dialog is closed either way.
                addBtn(btnX, y3, btnW, "btn_close", b -> {
                    if (this.f_97732_.blockEntity != null) {
                        ModMessages.sendToServer(new ClosePortalC2SPacket(this.f_97732_.blockEntity.m_58899_()));
                    }
                    this.f_96541_.f_91074_.m_6915_();
                });
                // Leave only closes the dialog locally and sends nothing to the server.
                addBtn(btnX, y4, btnW, "btn_leave", b -> this.f_96541_.f_91074_.m_6915_());
                break;

            case "chat_root":
                addBtn(btnX, y1, btnW, "btn_chat_gossip", b -> switchState("chat_gossip"));
                addBtn(btnX, y2, btnW, "btn_chat_job", b -> switchState("chat_job"));
                addBtn(btnX, y3, btnW, "btn_chat_fashion", b -> switchState("chat_fashion"));
                addBtn(btnX, y4, btnW, "btn_back", b -> switchState("main"));
                break;

            case "chat_gossip":
                addBtn(btnX, y1, btnW, "btn_chat_fips", b -> switchState("chat_gossip_fips"));
                addBtn(btnX, y2, btnW, "btn_chat_sternchen", b -> switchState("chat_gossip_sternchen"));
                // The third row stays empty on this page.
                addBtn(btnX, y4, btnW, "btn_back_chat", b -> switchState("chat_root"));
                break;

            case "chat_gossip_fips":
            case "chat_gossip_sternchen":
            case "chat_devourer":
            case "chat_fashion":
                // Only add the Back button for these dead-end dialog states
                addBtn(btnX, y4, btnW, "btn_back_chat", b -> switchState("chat_root"));
                break;

            case "chat_job":
                addBtn(btnX, y1, btnW, "btn_chat_devourer", b -> switchState("chat_devourer"));
                addBtn(btnX, y4, btnW, "btn_back_chat", b -> switchState("chat_root"));
                break;

            case "info":
                addBtn(btnX, y4, btnW, "btn_back", b -> switchState("main"));
                break;
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Each wheel notch moves the text 15 pixels against the sign of delta. The event is always
        // reported as handled, and bounds are applied at the next render.
        this.scrollOffset -= (delta * 15.0);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // These calls run in this order so the first draws beneath the inherited rendering and the
        // last draws on top of it.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        // Colours are ARGB: a nearly opaque dark fill, 2-pixel gold bars at the top and bottom,
        // and a faint gold line at 78 dividing the speech from the buttons.
        guiGraphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, 0xEE111111);
        guiGraphics.m_280509_(x, y, x + this.f_97726_, y + 2, 0xFFDDAA00);
        guiGraphics.m_280509_(x, y + this.f_97727_ - 2, x + this.f_97726_, y + this.f_97727_, 0xFFDDAA00);
        guiGraphics.m_280509_(x, y + 78, x + this.f_97726_, y + 79, 0x55DDAA00);

        int px = x + 10;
        int py = y + 10;
        // Draws a 1-pixel gold frame around a black square, then the portrait at its full 48 by 48
        // size over it.
        guiGraphics.m_280509_(px - 1, py - 1, px + 49, py + 49, 0xFFDDAA00);
        guiGraphics.m_280509_(px, py, px + 48, py + 48, 0xFF000000);
        guiGraphics.m_280163_(PORTRAIT, px, py, 0, 0, 48, 48, 48, 48);

        String textToRender;

        // --- DIALOG STATE SWITCH ---
        if (dialogState.equals("main")) {
            // §d is a formatting code that colours the whole line. The quote marks are added
            // around the translated text.
            textToRender = "§d\"" + I18n.m_118938_(currentQuoteKey) + "\"";
        } else if (dialogState.equals("info")) {
            int relics = 0;
            // "None" and 0 are shown when no block entity was resolved or the map tag is missing
            // or empty.
            String mapSignature = "None";

            if (this.f_97732_.blockEntity != null) {
                relics = this.f_97732_.blockEntity.getRelicCount();
                CompoundTag mapData = this.f_97732_.blockEntity.getMapData();
                if (mapData != null && !mapData.m_128456_()) {
                    // The tag's full text form is shown, which can run longer than the box and is
                    // then reached by scrolling.
                    mapSignature = mapData.toString();
                }
            }
            // Pass the real-time data into the translation string
            textToRender = "§d\"" + I18n.m_118938_("gui.garterio.demon_portal.dialog_info", mapSignature, relics) + "\"";
        } else {
            // Direct Translation mapping for chat dialogs
            textToRender = "§d\"" + I18n.m_118938_("gui.garterio.demon_portal.dialog_" + dialogState) + "\"";
        }

        int textX = x + 65;
        int textY = y + 12;
        // Gives 171 pixels of wrap for the 256 panel, which leaves room for the scrollbar at textX
        // + 176.
        int textWrap = this.f_97726_ - 85;
        int viewHeight = 62;
        // Measured with the same wrap width as the draw call, so the scroll bounds match the drawn
        // lines.
        int textHeight = this.f_96547_.m_92920_(textToRender, textWrap);

        // Text 100 high in the 62-pixel view gives maxScroll 38. Text that fits gives 0, which
        // pins the offset at 0.
        int maxScroll = Math.max(0, textHeight - viewHeight);
        scrollOffset = Mth.m_14008_(scrollOffset, 0, maxScroll);

        // The clip, pose push, pop and unclip must stay paired in this order. Otherwise the
        // translation or clipping would carry into later drawing.
        guiGraphics.m_280588_(textX, textY, textX + textWrap, textY + viewHeight);
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85837_(0, -scrollOffset, 0);
        guiGraphics.m_280554_(this.f_96547_, Component.m_237113_(textToRender), textX, textY, textWrap, 0xFFFFFF);
        guiGraphics.m_280168_().m_85849_();
        guiGraphics.m_280618_();

        if (maxScroll > 0) {
            int scrollbarX = textX + textWrap + 5;
            guiGraphics.m_280509_(scrollbarX, textY, scrollbarX + 2, textY + viewHeight, 0x55000000);
            // The handle height is proportional to the visible share and at least 10. For 100-high
            // text, 62/100*62 gives 38. Its top moves linearly, so offset 19 of 38 puts it at
            // textY + 12.
            int handleHeight = Math.max(10, (int)((viewHeight / (float)textHeight) * viewHeight));
            int handleY = textY + (int)(scrollOffset / maxScroll * (viewHeight - handleHeight));
            guiGraphics.m_280509_(scrollbarX, handleY, scrollbarX + 2, handleY + handleHeight, 0xFFDDAA00);
        }
    }
}
