// Stand-in for Minecraft's MapColor: the two colours the mod uses.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283927_ = new MapColor();
    public static final MapColor f_283889_ = new MapColor();
}
