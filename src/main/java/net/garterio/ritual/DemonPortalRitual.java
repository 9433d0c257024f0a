/*
 * Finishes a ritual in a fixed order: it prepares the activation item's map data, consumes the
 * item, takes up to three matching relics from the sacrificial bowls around the golden bowl, and
 * places a portal controller block that is handed the map data, the relics and a map type. The
 * item's tag is read after any generated data is saved and before the item is consumed, and all
 * relics are gathered before the controller's sequence starts.
 */
package net.garterio.ritual;

import com.klikli_dev.occultism.common.blockentity.GoldenSacrificialBowlBlockEntity;
import com.klikli_dev.occultism.common.blockentity.SacrificialBowlBlockEntity;
import com.klikli_dev.occultism.common.ritual.Ritual;
import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;
import com.robertx22.dungeon_realm.item.DungeonItemMapData;
import com.robertx22.dungeon_realm.item.DungeonItemNbt;
import com.robertx22.dungeon_realm.item.DungeonMapItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.registries.ForgeRegistries;
import net.garterio.block.entity.DemonPortalControllerBlockEntity;
import net.garterio.registry.ModBlocks;

import org.jetbrains.annotations.Nullable;

public class DemonPortalRitual extends Ritual {
    public DemonPortalRitual(RitualRecipe recipe) {
        super(recipe);
    }

    @Override
    public void finish(Level level, BlockPos goldenBowlPosition, GoldenSacrificialBowlBlockEntity blockEntity, @Nullable ServerPlayer castingPlayer, ItemStack activationItem) {
        if (level.f_46443_) return;

        // 若激活物品不属于 the_harvest / ancient_obelisks 且没有地图数据，则为其生成随机地图数据
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(activationItem.m_41720_());
        // A missing registry key gives an empty namespace, which lets the map-data branch below
        // run and later becomes the type dungeon_realm.
        String namespace = itemId != null ? itemId.m_135827_() : "";

        // Items from the_harvest or ancient_obelisks keep their data unchanged; any other item
        // without dungeon map data gets fresh random data, so the tag read below contains it.
        if (!namespace.equals("the_harvest") && !namespace.equals("ancient_obelisks") && !DungeonItemNbt.DUNGEON_MAP.has(activationItem)) {
            DungeonItemMapData newData = DungeonMapItem.randomNewMapData();
            DungeonItemNbt.DUNGEON_MAP.saveTo(activationItem, newData);
        }

        // 保存激活物品的完整NBT（如果有）
        CompoundTag mapData = new CompoundTag();

        // Without a tag, the controller receives an empty compound.
        if (activationItem.m_41782_()) {
            mapData = activationItem.m_41783_().m_6426_();
        }

        // 消耗激活物品
        activationItem.m_41774_(1);

        // 查找遗物
        NonNullList<ItemStack> relics = NonNullList.m_122779_();
        List<SacrificialBowlBlockEntity> bowls = getSacrificialBowls(level, goldenBowlPosition);

        // Each bowl gives at most one relic, from its first slot, and the check after each bowl
        // stops the scan at three, so later bowls keep their items.
        for (SacrificialBowlBlockEntity bowl : bowls) {
            bowl.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                ItemStack stack = handler.getStackInSlot(0);
                if (!stack.m_41619_()) {
                    ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                    // Only dungeon_realm items whose path contains relic qualify; a copy is kept
                    // before the whole stack is extracted from the bowl.
                    if (id != null && id.m_135827_().equals("dungeon_realm") && id.m_135815_().contains("relic")) {
                        relics.add(stack.m_41777_());
                        handler.extractItem(0, stack.m_41613_(), false);
                        if (level instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123745_, bowl.m_58899_().m_123341_() + 0.5, bowl.m_58899_().m_123342_() + 0.5, bowl.m_58899_().m_123343_() + 0.5, 15, 0.1, 0.1, 0.1, 0.05);
                        }
                    }
                }
            });
            if (relics.size() >= 3) break;
        }

        // 生成传送门控制器
        BlockPos controllerPos = goldenBowlPosition.m_7494_();
        level.m_7731_(controllerPos, ModBlocks.DEMON_PORTAL_CONTROLLER.get().m_49966_(), 3);
        BlockEntity be = level.m_7702_(controllerPos);
        // If the block entity here is not a controller, no sequence is started.
        if (be instanceof DemonPortalControllerBlockEntity controllerBE) {
            // 传递激活物品数据（如果有）
            String mapType = namespace.isEmpty() ? "dungeon_realm" : namespace;
            controllerBE.startPortalSequence(mapData, relics, mapType);
        }
    }
}
