// Stand-in for Minecraft's VoxelShape: a box in pixels.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double x1, double y1, double z1, double x2, double y2, double z2) {
}
