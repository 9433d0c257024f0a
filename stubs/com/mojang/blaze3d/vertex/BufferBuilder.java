// Stand-in for Minecraft's BufferBuilder: keeps each vertex's position and texture coordinates.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    private final float[] next = new float[5];

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(new Vector3f(x, y, z));
        next[0] = p.x;
        next[1] = p.y;
        next[2] = p.z;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        next[3] = u;
        next[4] = v;
        return this;
    }

    /**
     * Colour, overlay, light and normal are dropped, unlike Minecraft's BufferBuilder, which
     * writes them into each vertex.
     */
    @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    @Override public VertexConsumer m_86008_(int overlay) { return this; }
    @Override public VertexConsumer m_85969_(int light) { return this; }
    @Override public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
    @Override public void m_5752_() { vertices.add(next.clone()); }
}
