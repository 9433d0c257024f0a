// Stand-in for Minecraft's BlockEntity, with Forge's capability lookup.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    protected final BlockPos f_58858_;
    protected Level f_58857_;
    private final BlockState blockState;
    private boolean removed;

    /**
     * The type argument is dropped here, while Minecraft stores it.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public Level m_58904_() { return f_58857_; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    public void m_142339_(Level level) { this.f_58857_ = level; }
    /**
     * Empty here, while Minecraft marks the chunk as changed.
     */
    public void m_6596_() { }
    public boolean m_58901_() { return removed; }
    public void setRemoved() { removed = true; }

    protected void m_183515_(CompoundTag tag) { }

    public void m_142466_(CompoundTag tag) { }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }

    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /**
     * Always empty here, whatever capability is asked for.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return LazyOptional.empty(); }
}
