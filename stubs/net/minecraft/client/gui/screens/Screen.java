// Stand-in for Minecraft's Screen: keeps its widgets.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class Screen {
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int width, height;
    public final List<Object> widgets = new ArrayList<>();

    /**
     * The title is dropped, unlike Minecraft's Screen, which keeps it.
     */
    protected Screen(Component title) { }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = new Font();
        this.width = width;
        this.height = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() { }

    protected <T> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169413_() { widgets.clear(); }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }

    public void m_280273_(GuiGraphics graphics) { }

    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
}
