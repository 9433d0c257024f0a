// Stand-in for Minecraft's FriendlyByteBuf: positions written and read in order.
package net.minecraft.network;

import java.util.ArrayDeque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ArrayDeque<Long> longs = new ArrayDeque<>();

    public FriendlyByteBuf m_130064_(BlockPos pos) { longs.add(pos.m_121878_()); return this; }
    public BlockPos m_130135_() { return BlockPos.m_122022_(longs.remove()); }
}
