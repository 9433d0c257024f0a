// Stand-in for Minecraft's ModelPart: rotations and named children; keeps the pose it was last drawn with.
package net.minecraft.client.model.geom;

import java.util.*;

import org.joml.Matrix4f;

public class ModelPart {
    public float f_104203_, f_104204_;
    private final Map<String, ModelPart> children = new HashMap<>();
    public Matrix4f drawnWith;

    /**
     * Unknown names make a new part here; Minecraft's ModelPart throws.
     */
    public ModelPart getChild(String name) { return children.computeIfAbsent(name, n -> new ModelPart()); }
}
