// Stand-in for Minecraft's Font: every character 6 pixels wide, lines 9 high, wrapped at spaces.
package net.minecraft.client.gui;

public class Font {
    /**
     * Minecraft's Font measures each glyph and breaks overlong words.
     */
    public int m_92920_(String text, int maxWidth) {
        int lines = 1, width = 0;
        for (String word : text.replaceAll("§.", "").split(" ")) {
            int w = word.length() * 6;
            if (width > 0 && width + 6 + w > maxWidth) { lines++; width = w; }
            else width += (width > 0 ? 6 : 0) + w;
        }
        return lines * 9;
    }
}
