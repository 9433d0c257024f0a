// Stand-in for Minecraft's HumanoidModel: its parts; drawing keeps the pose on the root part.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix4f;

public class HumanoidModel<T extends LivingEntity> {
    private final ModelPart root;
    public boolean f_102610_;
    public final ModelPart f_102808_, f_102811_, f_102812_, f_102813_, f_102814_;

    public HumanoidModel(ModelPart root) {
        this.root = root;
        f_102808_ = root.getChild("head");
        f_102811_ = root.getChild("right_arm");
        f_102812_ = root.getChild("left_arm");
        f_102813_ = root.getChild("right_leg");
        f_102814_ = root.getChild("left_leg");
    }

    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        root.drawnWith = new Matrix4f(poseStack.m_85850_().m_252922_());
    }
}
