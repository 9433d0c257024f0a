/*
 * Draws each portal block as one flat textured quad centred in the block. The quad turns about the
 * vertical axis by the angle from the block centre to the local player, and its size pulses over
 * an 80-tick loop. The texture is read as a vertical strip of nine frames, advancing one frame
 * every two ticks. Each corner gets a drifting procedural colour and a fixed full-bright light
 * value. Nothing is drawn while there is no local player or the block entity has no level.
 */
package net.garterio.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.garterio.block.entity.DemonPortalBlockEntity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class DemonPortalRenderer implements BlockEntityRenderer<DemonPortalBlockEntity>{
    public static final ResourceLocation TEXTURE = new ResourceLocation("garterio", "textures/entity/portal.png");

    public DemonPortalRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(DemonPortalBlockEntity blockEntity, float partialTick, PoseStack matrix, MultiBufferSource buf, int packedLight, int packedOverlay) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        if (player == null || blockEntity.m_58904_() == null)
            return;
        matrix.m_85836_();

        Vec3 playerV = player.m_20299_(partialTick);
        Vec3 portal = Vec3.m_82512_(blockEntity.m_58899_());

        matrix.m_85837_(0.5, 0.5, 0.5);

        // Поворачиваем плоскость портала в сторону игрока
        matrix.m_252781_(new Quaternionf().rotationAxis((float) (Math.toRadians(90)), 0, 1, 0));
        // angleOf returns degrees in 0..360, and the quad is turned by a fixed 90 plus (180 minus
        // that angle). Example: a player straight along +X gives angle 0, so the total turn is 270
        // degrees.
        matrix.m_252781_(new Quaternionf().rotationAxis(((float) Math.PI / 180.0f) * (180.0f - (float) angleOf(portal, playerV)), 0, 1, 0));
        long time = blockEntity.m_58904_().m_46467_();
        float progress = (time + partialTick) % 80 / 80.0f;
        float baseScale = 1;
        // Scale swings between 1 - 1/6 and 1 + 1/6 on X and Y only; at progress 0.25 it is about
        // 1.167.
        float scale = baseScale + (float) Math.sin(2 * Math.PI * progress) * baseScale / 6;
        matrix.m_85841_(scale, scale, 1);
        VertexConsumer builder = buf.m_6299_(RenderType.m_110470_(TEXTURE));
        float frameHeight = 1.0f / 9.0f;
        // The frame ignores partialTick, so it steps through 0..8 and repeats every 18 ticks.
        int frame = (int)(time / 2 % 9);
        Matrix4f pose = matrix.m_85850_().m_252922_();
        Matrix3f normal = matrix.m_85850_().m_252943_();
        float animTime = (time + partialTick) * 0.1f; // Медленная скорость анимации смешения

        // V runs from 1 - frame/9 down to 8/9 - frame/9, e.g. frame 2 covers 6/9 to 7/9.
        addColoredVertex(builder, pose, normal, -1, -1,  1, 1.0f - frame * frameHeight, animTime);
        addColoredVertex(builder, pose, normal, -1,  1,  1, 8.0f / 9.0f - frame * frameHeight, animTime);
        // U is 1 on the first two corners and 0 on the last two, so the whole texture width spans
        // the quad.
        addColoredVertex(builder, pose, normal,  1,  1, 0, 8.0f / 9.0f - frame * frameHeight, animTime);
        addColoredVertex(builder, pose, normal,  1, -1, 0, 1.0f - frame * frameHeight, animTime);
        matrix.m_85849_();
    }

    private void addColoredVertex(VertexConsumer builder, Matrix4f pose, Matrix3f normal, float x, float y, float u, float v, float animTime) {
        // Небольшая процедурная вариация цвета. Сумма синусоид от координат и времени,
        // чтобы "облака" цвета медленно блуждали друг через друга.
        float noise = (Mth.m_14031_(x * 2.0f + animTime) + Mth.m_14089_(y * 2.0f + animTime * 0.8f) + Mth.m_14031_((x+y) * 1.5f - animTime * 1.2f) + 3.0f) / 6.0f; // 0..1
        
        // Цвет плавно смешивается между двумя оттенками по значению шума
        int r = (int)Mth.m_14179_(noise, 130, 10);
        // noise stays in 0..1 because each of the three terms lies in -1..1, and 3 is added before
        // dividing by 6. Each channel moves between its two listed values, for example red between
        // 130 and 10.
        int g = (int)Mth.m_14179_(noise, 20, 90);
        int b = (int)Mth.m_14179_(noise, 50, 30);

        // Максимальная яркость, не зависит от освещения
        int glowLight = 240 | (240 << 16);

        // Форсируем альфа-канал 255 для полной непрозрачности
        builder.m_252986_(pose, x, y, 0).m_6122_(r, g, b, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(glowLight).m_252939_(normal, 0, 1, 0).m_5752_();
    }

    public static double angleOf(Vec3 p1, Vec3 p2){
        double deltaZ = p2.f_82481_ - p1.f_82481_;
        double deltaX = p2.f_82479_ - p1.f_82479_;
        // Only X and Z are compared, so a height difference never changes the angle.
        double result = Math.toDegrees(Math.atan2(deltaZ, deltaX));

        // Shifts the atan2 range of -180..180 into 0..360; for example, -90 becomes 270.
        return (result < 0) ? (360d + result) : result;
    }

    @Override
    public int m_142163_() {
        return 64;
    }
}
