// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) { }

    /**
     * Each setter here ignores its argument, unlike Minecraft's, which records it.
     */
    public static class Properties {
        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60910_() { return this; }
        public Properties m_222994_() { return this; }
        public Properties m_60955_() { return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { return this; }
    }
}
