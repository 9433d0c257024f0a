// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    /**
     * Exact Math.sin and Math.cos here, while Minecraft's Mth reads a 65536-entry table, so its
     * results differ slightly.
     */
    public static float m_14031_(float f) { return (float) Math.sin(f); }
    public static float m_14089_(float f) { return (float) Math.cos(f); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static float m_14036_(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }
    public static double m_14008_(double v, double min, double max) { return Math.max(min, Math.min(max, v)); }
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static float m_14148_(float current, float target, float step) {
        float diff = m_14177_(target - current);
        return current + m_14036_(diff, -step, step);
    }
}
