// Stand-in for Minecraft's Level: blocks, block entities, players, time and particles of one dimension.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create(42);
    private final ResourceKey<Level> dimension;
    public long gameTime;
    public int particles;
    public final List<Player> players = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    // positions whose block changed since the client was last told
    public final Set<BlockPos> changed = new LinkedHashSet<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Block.AIR.m_49966_()); }

    /**
     * Ignores flags, sends no neighbour updates and always returns true, making a new block entity
     * each call, while Minecraft returns false when nothing changed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        m_7471_(pos, false);
        blocks.put(pos, state);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity be = entityBlock.m_142194_(pos, state);
            be.m_142339_(this);
            blockEntities.put(pos, be);
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
        if (!f_46443_) changed.add(pos);
        return blocks.remove(pos) != null;
    }

    /**
     * A negative maxDistance still limits here, where Minecraft treats it as no limit, and
     * creativeOrSpectatorToo is ignored.
     */
    public Player m_45924_(double x, double y, double z, double maxDistance, boolean creativeOrSpectatorToo) {
        return players.stream().filter(p -> p.distanceToSqr(x, y, z) < maxDistance * maxDistance)
                .min(Comparator.comparingDouble(p -> p.distanceToSqr(x, y, z))).orElse(null);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { particles++; }
}
