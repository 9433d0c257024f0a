// Stand-in for Minecraft's MutableComponent; a translatable one reads through I18n.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

public record MutableComponent(String text, String key) implements Component {
    @Override
    public String getString() { return key != null ? I18n.m_118938_(key) : text; }
}
