/*
 * Draws a textured humanoid figure above each portal controller block. The figure bobs on a sine
 * wave, turns its body and head toward a player found near the block, and swings its limbs over
 * world time. A static weak map keyed by block entity carries each figure's body yaw between
 * frames, so the turn eases toward its target instead of jumping. The same stored yaw places the
 * hand particles. Each call first transforms the pose stack, then sets the model part angles, then
 * draws.
 */
package net.garterio.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;

public class DemonPortalControllerRenderer implements BlockEntityRenderer<DemonPortalControllerBlockEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("garterio", "textures/entity/demon.png");
    // Храним текущий угол поворота тела для каждого блока, чтобы он менялся плавно
    private static final Map<DemonPortalControllerBlockEntity, Float> bodyRotations = new WeakHashMap<>();
    private final HumanoidModel<LivingEntity> model;

    public DemonPortalControllerRenderer(BlockEntityRendererProvider.Context context) {
        this.model = new HumanoidModel<>(context.m_173582_(ModelLayers.f_171223_));
        this.model.f_102610_ = false;
    }

    @Override
    public void m_6922_(DemonPortalControllerBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        Level level = be.m_58904_();
        // Without a level the time is 0, so the bob becomes sin(partialTick / 20) * 0.15 and the
        // limbs move by partialTick alone.
        long time = level != null ? level.m_46467_() : 0;
        
        // ЛЕВИТАЦИЯ (Парение над блоком)
        // Синусоидальное колебание по высоте (+1.5 базовый уровень + волна)
        float floatingOffset = (float) Math.sin((time + partialTick) / 20.0f) * 0.15f;
        // Centres the figure on the block in X and Z and raises it 1.5 plus the bob. The bob stays
        // within ±0.15 and repeats every 40π, about 126 ticks.
        poseStack.m_85837_(0.5, 1.5 + floatingOffset, 0.5);

        // Инвертируем Y, чтобы голова была сверху
        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);

        // ПОВОРОТ ТЕЛА И ГОЛОВЫ К ИГРОКУ
        float currentBodyYaw = bodyRotations.getOrDefault(be, 180.0f);
        // These defaults hold when no player is found: the body targets 180, the head has no yaw,
        // and it has a slight 0.1-degree pitch.
        float targetBodyYaw = 180.0f;
        float headYaw = 0.0f;
        float headPitch = 0.1f;
        
        if (level != null) {
            Player nearestPlayer = level.m_45924_(be.m_58899_().m_123341_() + 0.5, be.m_58899_().m_123342_() + 1.5, be.m_58899_().m_123343_() + 0.5, 16, false);
            if (nearestPlayer != null) {
                double dX = nearestPlayer.m_20185_() - (be.m_58899_().m_123341_() + 0.5);
                // dY is taken from the bobbing height, so the pitch follows the figure's current
                // offset rather than its fixed base.
                double dY = nearestPlayer.m_20188_() - (be.m_58899_().m_123342_() + 1.5 + floatingOffset);
                double dZ = nearestPlayer.m_20189_() - (be.m_58899_().m_123343_() + 0.5);
                
                // The m_14136_ result is in radians, so it is scaled to degrees before the 90
                // offset is removed. The next line adds 180 to it.
                float absoluteYaw = (float) Mth.m_14136_(dZ, dX) * (180F / (float) Math.PI) - 90.0f;
                float correctYaw = 180.0f + absoluteYaw;
                
                double distanceXZ = Math.sqrt(dX * dX + dZ * dZ);
                float absolutePitch = (float) -(Mth.m_14136_(dY, distanceXZ) * (180F / (float) Math.PI));
                
                // Насколько направление на игрока отклоняется от юга
                float diffFromSouth = Mth.m_14177_(correctYaw - 180.0f);
                
                // Example: a correctYaw of 200 gives a difference of 20, so the body holds 180. A
                // correctYaw of 240 gives 60, so the body targets 240.
                if (Math.abs(diffFromSouth) <= 50.0f) {
                    // Игрок в пределах 50° от юга: тело остаётся неподвижным
                    targetBodyYaw = 180.0f;
                } else {
                    // Иначе тело поворачивается к игроку
                    targetBodyYaw = correctYaw;
                }
                
                // Голова всегда дополнительно поворачивается относительно текущего положения тела
                float relativeYawToBody = Mth.m_14177_(correctYaw - currentBodyYaw);
                // Head yaw is measured against the smoothed body yaw, not the target, so while the
                // body is still turning the head makes up the rest. It is bounded to -50..50, and
                // pitch to -40..40.
                headYaw = Mth.m_14036_(relativeYawToBody, -50.0f, 50.0f);
                headPitch = Mth.m_14036_(absolutePitch, -40.0f, 40.0f);
            }
            
            // МАГИЧЕСКИЕ ЧАСТИЦЫ
            if (level.f_46443_ && level.f_46441_.m_188503_(4) == 0) {
                // Частицы у основания и у рук
                double cx = be.m_58899_().m_123341_() + 0.5;
                // cy is the block's bottom, not its centre; the particle heights below add 0.1 or
                // 1.15 to it, plus the bob.
                double cy = be.m_58899_().m_123342_();
                double cz = be.m_58899_().m_123343_() + 0.5;
                
                // Частица чуть выше основания
                level.m_7106_(ParticleTypes.f_123771_, cx + (level.f_46441_.m_188500_() - 0.5) * 0.5, cy + 0.1 + floatingOffset, cz + (level.f_46441_.m_188500_() - 0.5) * 0.5, 0, 0.02, 0);
                
                // Частицы на уровне рук, которые следуют за текущим поворотом тела
                double rad = 0.4;
                // Hand particles use the yaw stored from the previous frame, read before this
                // frame's smoothing, and sit 0.4 either side of the centre. At the default 180
                // degrees, cos is -1 and sin is about 0, so the left one lands at cx + 0.4 and the
                // right at cx - 0.4.
                double currentAngleRad = currentBodyYaw * ((float) Math.PI / 180.0f);
                double leftHandX = cx - Math.cos(currentAngleRad) * rad;
                double leftHandZ = cz - Math.sin(currentAngleRad) * rad;
                double rightHandX = cx + Math.cos(currentAngleRad) * rad;
                double rightHandZ = cz + Math.sin(currentAngleRad) * rad;
                
                level.m_7106_(ParticleTypes.f_123771_, leftHandX, cy + 1.15 + floatingOffset, leftHandZ, 0, 0.01, 0);
                level.m_7106_(ParticleTypes.f_123771_, rightHandX, cy + 1.15 + floatingOffset, rightHandZ, 0, 0.01, 0);
            }
        }
        
        // Плавная (инерционная) интерполяция бокового разворота тела
        currentBodyYaw = Mth.m_14148_(currentBodyYaw, targetBodyYaw, 4.0f);
        // Keying by block entity keeps each controller's turn independent, and the weak keys let
        // an entry go once its block entity is no longer referenced elsewhere.
        bodyRotations.put(be, currentBodyYaw);

        // Применение вращения вокруг оси Y
        poseStack.m_252781_(Axis.f_252436_.m_252977_(currentBodyYaw));

        // -- РАСЧЕТ ПОЗ МОДЕЛИ --
        model.f_102808_.f_104204_ = headYaw * ((float) Math.PI / 180.0f); // Поворот головы
        // Angles stay in degrees up to this point and are converted to radians only when they are
        // written into the model parts.
        model.f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180.0f); // Наклон головы

        // World time scaled by 0.1 drives every limb swing below.
        float animTime = (time + partialTick) * 0.1f;

        // РУКИ слегка вытянуты вперёд и покачиваются
        model.f_102811_.f_104203_ = -0.6f + Mth.m_14031_(animTime) * 0.1f; // Правая рука
        // The left arm is offset by π from the right, so the two swing out of step around the same
        // -0.6 rest angle.
        model.f_102812_.f_104203_ = -0.6f + Mth.m_14031_(animTime + (float) Math.PI) * 0.1f; // Левая рука, в противофазе
        
        // Небольшой разворот рук по оси Y
        model.f_102811_.f_104204_ = -0.1f;
        model.f_102812_.f_104204_ = 0.1f;

        // НОГИ покачиваются в полёте
        model.f_102813_.f_104203_ = 0.1f + Mth.m_14031_(animTime + (float) (Math.PI / 2)) * 0.05f;
        // The legs rest at +0.1 and -0.1 with a 0.05 swing, shifted a further π/2 from the arms.
        model.f_102814_.f_104203_ = -0.1f + Mth.m_14031_(animTime + (float) Math.PI + (float) (Math.PI / 2)) * 0.05f;

        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(TEXTURE));
        model.m_7695_(poseStack, vertexConsumer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    @Override
    public int m_142163_() {
        return 64;
    }
}
