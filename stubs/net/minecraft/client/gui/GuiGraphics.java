// Stand-in for Minecraft's GuiGraphics: draws nothing, keeps the text it is asked to draw and where it lands.
package net.minecraft.client.gui;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<Text> texts = new ArrayList<>();

    public record Text(String text, float y) { }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) { }
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) { }
    public void m_280588_(int x1, int y1, int x2, int y2) { }
    public void m_280618_() { }
    public PoseStack m_280168_() { return pose; }

    /**
     * One entry per call, at y plus the pose's vertical offset; wrapping and scale are ignored.
     */
    public void m_280554_(Font font, FormattedText text, int x, int y, int width, int colour) { texts.add(new Text(text.getString(), y + pose.m_85850_().m_252922_().m31())); }
}
