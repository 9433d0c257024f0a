// Stand-in for Forge's NetworkHooks.openScreen: the server's menu, then what the client does on its packet.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // The window id is always 1 here, while Forge takes the player's next container id.
        AbstractContainerMenu menu = provider.m_7208_(1, player.m_150109_(), player);
        player.containerMenu = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf().m_130064_(pos);
        Minecraft minecraft = Minecraft.m_91087_();
        AbstractContainerMenu clientMenu = menu.getType().create(1, minecraft.f_91074_.m_150109_(), buf);
        minecraft.f_91074_.containerMenu = clientMenu;
        minecraft.setScreen(MenuScreens.create(menu.getType(), clientMenu, minecraft.f_91074_.m_150109_(), provider.m_5446_()));
    }
}
