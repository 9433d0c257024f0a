// Stand-in for Minecraft's ParticleTypes: the two the mod uses.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123745_ = new SimpleParticleType();
    public static final SimpleParticleType f_123771_ = new SimpleParticleType();
}
