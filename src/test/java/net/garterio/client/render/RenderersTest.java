/*
 * Checks both block entity renderers against one controller raised before all tests. The portal
 * renderer draws nothing for a portal that is not in the level, and otherwise picks a texture
 * frame from the client level's game time. The controller renderer turns the demon's body toward
 * the local player step by step and moves its head.
 */
package net.garterio.client.render;

import static net.garterio.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.joml.Vector3f;
import org.junit.jupiter.api.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.BlockPos;
import net.garterio.block.entity.*;
import net.garterio.registry.*;

class RenderersTest {
    private static Minecraft minecraft;
    private static BlockPos controller;

    @BeforeAll
    static void startGame() throws Exception {
        start();
        minecraft = Minecraft.m_91087_();
        controller = ritual(new BlockPos(0, 64, 0), stack("dungeon_realm:map")).m_58899_();
    }

    @Test
    void portalShowsTheFrameOfTheGameTime() {
        BlockEntityRenderer<DemonPortalBlockEntity> renderer = BlockEntityRenderers.create(ModBlockEntities.DEMON_PORTAL_BE.get(), new BlockEntityRendererProvider.Context());
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // This portal is built straight from a position and a state and never placed in the level,
        // and nothing reaches the buffers for it.
        renderer.m_6922_(new DemonPortalBlockEntity(controller, ModBlocks.DEMON_PORTAL.get().m_49966_()), 0, new PoseStack(), buffers, 0, 0);
        assertTrue(buffers.buffers.isEmpty());

        minecraft.level.gameTime = 5;
        renderer.m_6922_((DemonPortalBlockEntity) minecraft.level.m_7702_(controller.m_7918_(3, 0, 0)), 0, new PoseStack(), buffers, 0, 0);
        float[] rows = new float[4];
        // Reads element 4 of the first four vertices in the texture's buffer; at game time 5 they
        // span 6/9 to 7/9, one ninth of the texture.
        for (int i = 0; i < 4; i++) rows[i] = buffers.buffers.get(RenderType.m_110470_(DemonPortalRenderer.TEXTURE)).vertices.get(i)[4];
        assertArrayEquals(new float[] {7 / 9f, 6 / 9f, 6 / 9f, 7 / 9f}, rows, 1e-6f);
    }

    @Test
    void demonTurnsTowardsAPlayerOutsideTheDeadZone() {
        BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context();
        BlockEntityRenderer<DemonPortalControllerBlockEntity> renderer = BlockEntityRenderers.create(ModBlockEntities.DEMON_PORTAL_CONTROLLER_BE.get(), context);
        DemonPortalControllerBlockEntity demon = (DemonPortalControllerBlockEntity) minecraft.level.m_7702_(controller);
        ModelPart model = context.baked.get(ModelLayers.f_171223_);
        Runnable frame = () -> renderer.m_6922_(demon, 0, new PoseStack(), new MultiBufferSource.BufferSource(), 0, 0);

        minecraft.f_91074_.setPos(2.5, 65, 5.5);
        for (int i = 0; i < 3; i++) frame.run();
        // From (2.5, 65, 5.5), three frames leave the body yaw at 180.
        assertEquals(180, bodyYaw(model), 1e-3);

        minecraft.f_91074_.setPos(6.5, 65, 0.5);
        frame.run();
        // After the move, one frame turns the body from 180 to 176 and sets the head to -50
        // degrees; 30 more frames bring the body to 90, not beyond, and the head back to 0.
        assertEquals(176, bodyYaw(model), 1e-3);
        assertEquals(Math.toRadians(-50), model.getChild("head").f_104204_, 1e-5);
        for (int i = 0; i < 30; i++) frame.run();
        assertEquals(90, bodyYaw(model), 1e-3);
        assertEquals(0, model.getChild("head").f_104204_, 1e-5);
        assertTrue(minecraft.level.particles > 0);
    }

    private static double bodyYaw(ModelPart model) {
        Vector3f facing = model.drawnWith.transformDirection(new Vector3f(0, 0, 1));
        // Turns the transformed +z direction into a yaw in [0, 360) as atan2(-x, z) in degrees,
        // plus 360, mod 360, so (0, 0, -1) gives 180 and (-1, 0, 0) gives 90.
        return (Math.toDegrees(Math.atan2(-facing.x, facing.z)) + 360) % 360;
    }
}
