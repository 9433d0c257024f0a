// Stand-in for Minecraft's LivingEntity: health, effects, and a death that Forge's LivingDeathEvent can cancel.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    private float health = 20.0F;
    public final List<String> effects = new ArrayList<>();

    public LivingEntity(Level level) { super(level); }

    public float getHealth() { return health; }
    /**
     * Stores the value unclamped, whereas Minecraft's LivingEntity clamps health between zero and
     * the maximum.
     */
    public void m_21153_(float health) { this.health = health; }
    public float m_21233_() { return 20.0F; }

    public boolean m_21219_() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    @Override
    public boolean m_6084_() { return !removed && health > 0; }

    @Override
    public void m_6074_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this))) return;
        health = 0;
    }
}
