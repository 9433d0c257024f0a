// Stand-in for Minecraft's ContainerLevelAccess: a level and a position.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    Level level();
    BlockPos pos();

    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) { return new Access(level, pos); }

    record Access(Level level, BlockPos pos) implements ContainerLevelAccess { }
}
