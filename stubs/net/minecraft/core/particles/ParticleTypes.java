// Stand-in for Minecraft's ParticleTypes: the heart, angry villager and poof particles.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123750_ = new ParticleOptions() { };
    public static final ParticleOptions f_123792_ = new ParticleOptions() { };
    public static final ParticleOptions f_123759_ = new ParticleOptions() { };
}
