// Stand-in for Minecraft's RenderType: a kind of drawing with a texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String kind, ResourceLocation texture) {
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("m_110458_", texture); }
    public static RenderType m_110470_(ResourceLocation texture) { return new RenderType("m_110470_", texture); }
}
