// Stand-in for Minecraft's Entity: a level, a position and a UUID.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private Level level;
    private double x, y, z;
    private final UUID uuid = UUID.randomUUID();
    protected boolean removed;
    public int remainingFireTicks;
    public int f_19802_;

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20189_() { return z; }
    /**
     * Adds a fixed 1.62 for every entity, while Minecraft uses each entity's own eye height.
     */
    public double m_20188_() { return y + 1.62; }
    /**
     * Ignores partialTick, whereas Minecraft interpolates between the previous and the current
     * position.
     */
    public Vec3 m_20299_(float partialTick) { return new Vec3(x, m_20188_(), z); }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double distanceToSqr(double px, double py, double pz) { return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz); }

    public void teleport(Level target, BlockPos pos) {
        this.level = target;
        setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    public void m_213846_(Component message) { }
    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }
    public void m_6074_() { removed = true; }
    public void m_20095_() { remainingFireTicks = 0; }
}
