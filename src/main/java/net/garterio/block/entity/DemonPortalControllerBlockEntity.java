/*
 * Controller entity for the demon portal ritual. startPortalSequence stores the ticket tag, up to
 * three relics and mapType, then places DemonPortal blocks on a ring. Each portal later calls
 * teleportPlayerToDungeon and, on success, consumePortal, which removes the controller once the
 * count runs out. teleportPlayerToDungeon builds a throwaway map-device entity (by reflection for
 * the ancient_obelisks and the_harvest map types, directly for dungeon_realm), feeds it the stored
 * world UUID and destination, then starts a new map or joins the current one and reads the results
 * back. All state is saved to NBT and also sent as the client update tag, and the nested handler
 * turns a death inside a dungeon dimension into a trip home followed by a death outside.
 */
package net.garterio.block.entity;

import com.robertx22.library_of_exile.components.PlayerDataCapability;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.garterio.gui.DemonPortalMenu;
import net.garterio.registry.ModBlockEntities;
import net.garterio.registry.ModBlocks;

import org.jetbrains.annotations.Nullable;

public class DemonPortalControllerBlockEntity extends BlockEntity implements MenuProvider {

    private static final String TAG_MAP_DATA = "MapData";
    private static final String TAG_PORTALS_REMAINING = "PortalsRemaining";
    private static final String TAG_DEST_X = "DestX";
    private static final String TAG_DEST_Y = "DestY";
    private static final String TAG_DEST_Z = "DestZ";
    private static final String TAG_RITUAL_RELICS = "RitualRelics";
    private static final String TAG_WORLD_UUID = "WorldUUID"; // NBT Tag für die UUID

    private static final String TAG_MAP_TYPE = "MapType";
    /**
     * Chooses the branch in teleportPlayerToDungeon; any value other than ancient_obelisks or
     * the_harvest takes the dungeon_realm path.
     */
    private String mapType = "dungeon_realm";

    /**
     * Ticket tag, stored as given by startPortalSequence and later replaced by whatever tag
     * startNewMap leaves on the dummy ticket. Null means the dummy ticket carries no tag.
     */
    private CompoundTag mapDataNbt;
    /**
     * Reset to 5 by startPortalSequence, one per ring position, and lowered by consumePortal until
     * the controller is removed at 0.
     */
    private int portalsRemaining = 5;
    /**
     * Null before the first start, so the reflective paths send -1 for x and z. Those paths store
     * Y as 0, since only x and z come back.
     */
    private BlockPos destinationPos = null;

    // Hält die identifizierte Welt-UUID des Zieldungeons fest
    private String currentWorldUUID = "";

    /**
     * Always three slots; only the dungeon_realm path copies them into the dummy device.
     */
    private NonNullList<ItemStack> ritualRelics = NonNullList.m_122780_(3, ItemStack.f_41583_);

    public DemonPortalControllerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DEMON_PORTAL_CONTROLLER_BE.get(), pos, state);
    }

    public int getPortalsRemaining() { return portalsRemaining; }
    public CompoundTag getMapData() { return mapDataNbt; }

    public int getRelicCount() {
        int count = 0;
        // Counts the non-empty slots, so the result is between 0 and 3.
        for (ItemStack relic : ritualRelics) if (!relic.m_41619_()) count++;
        return count;
    }

    @Override
    public Component m_5446_() { return Component.m_237113_("Dämonischer Torwächter"); }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        return new DemonPortalMenu(id, playerInventory, this);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // The update tag is the full output of m_183515_, so clients get the same fields that are
        // saved.
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Returns true only after a map was started or joined; false tells DemonPortalBlock to release
     * its lock and keep the portal. The home pearl step comes first, so a pearl may already have
     * been given when a later step returns false.
     */
    public boolean teleportPlayerToDungeon(Player player) {
        if (this.f_58857_ == null) return false;

        // Check für Homepearl
        ResourceLocation pearlId = new ResourceLocation("dungeon_realm", "home_pearl");
        Item homePearlItem = ForgeRegistries.ITEMS.getValue(pearlId);

        // Both null and Items.f_41852_ are treated as the pearl item not being available, which
        // skips the pearl step.
        if (homePearlItem != null && homePearlItem != Items.f_41852_) {
            boolean hasPearl = player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == homePearlItem);
            if (!hasPearl) {
                // A result of -1 from m_36062_ is treated as no free slot: the player gets the
                // inventory_full message and the teleport is refused.
                if (player.m_150109_().m_36062_() == -1) {
                    player.m_5661_(Component.m_237115_("message.garterio.inventory_full"), true);
                    return false;
                }
                // A pearl is given only when no stack of f_35974_ holds one, so repeated trips do
                // not pile up pearls.
                player.m_36356_(new ItemStack(homePearlItem));
            }
        }

        // Throwaway ticket stack; startNewMap may change its tag, which is then copied back into
        // mapDataNbt.
        ItemStack ticketDummy = new ItemStack(Items.f_42516_);
        if (mapDataNbt != null) ticketDummy.m_41751_(mapDataNbt);

        // Empty after startPortalSequence clears it or on a new entity, until a start stores the
        // map's UUID.
        boolean isFirstTime = this.currentWorldUUID.isEmpty();

        // --- SICHERE ANCIENT OBELISKS ANBINDUNG ---
        if (mapType.equals("ancient_obelisks")) {
            // The mod check comes before Class.forName, so no class of that mod is looked up when
            // the mod is absent.
            if (!net.minecraftforge.fml.ModList.get().isLoaded("ancient_obelisks")) {
                player.m_213846_(Component.m_237113_("§cAncient Obelisks ist nicht installiert!"));
                return false;
            }

            try {
                // WICHTIG: Wir referenzieren die Klassen immer erst über einen String, um Crashes ohne Mod zu vermeiden!
                Class<?> beClass = Class.forName("com.robertx22.ancient_obelisks.block_entity.ObeliskBE");
                // The dummy gets this controller's position, state and level, so the map code sees
                // a device standing at the controller.
                Object dummyDevice = beClass.getConstructor(BlockPos.class, BlockState.class).newInstance(this.f_58858_, this.m_58900_());
                ((BlockEntity) dummyDevice).m_142339_(this.f_58857_);

                // State passes through public fields, and -1 is sent for x and z when
                // destinationPos is null.
                beClass.getField("currentWorldUUID").set(dummyDevice, this.currentWorldUUID);
                beClass.getField("x").set(dummyDevice, destinationPos != null ? destinationPos.m_123341_() : -1);
                beClass.getField("z").set(dummyDevice, destinationPos != null ? destinationPos.m_123343_() : -1);

                boolean isActivated = (boolean) beClass.getMethod("isActivated").invoke(dummyDevice);
                // A stored UUID whose dummy does not report isActivated is handled like a first
                // start, with a chat message first. Example: a non-empty UUID and isActivated
                // false give isServerRestart true, so startNewMap runs instead of joinCurrentMap.
                boolean isServerRestart = !isFirstTime && !isActivated;

                Class<?> blockClass = Class.forName("com.robertx22.ancient_obelisks.block.ObeliskBlock");

                if (isFirstTime || isServerRestart) {
                    if (isServerRestart) player.m_213846_(Component.m_237113_("§d[Alberti]§7: \"Ein Dimensionsriss! Ich webe den Dungeon kurz neu, Darling...\""));

                    // startNewMap and joinCurrentMap are static, so invoke gets null as its
                    // receiver.
                    blockClass.getMethod("startNewMap", Player.class, ItemStack.class, beClass).invoke(null, player, ticketDummy, dummyDevice);

                    this.mapDataNbt = ticketDummy.m_41783_();

                    int newX = (int) beClass.getField("x").get(dummyDevice);
                    int newZ = (int) beClass.getField("z").get(dummyDevice);
                    this.destinationPos = new BlockPos(newX, 0, newZ);
                    this.currentWorldUUID = (String) beClass.getField("currentWorldUUID").get(dummyDevice);

                    this.m_6596_();
                } else {
                    blockClass.getMethod("joinCurrentMap", Player.class, beClass).invoke(null, player, dummyDevice);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // --- SICHERE THE HARVEST ANBINDUNG ---
        else if (mapType.equals("the_harvest")) {
            // Same steps as the ancient_obelisks branch, using the_harvest's HarvestBE and
            // HarvestBlock classes.
            if (!net.minecraftforge.fml.ModList.get().isLoaded("the_harvest")) {
                player.m_213846_(Component.m_237113_("§cThe Harvest ist nicht installiert!"));
                return false;
            }

            try {
                Class<?> beClass = Class.forName("com.robertx22.the_harvest.block_entity.HarvestBE");
                Object dummyDevice = beClass.getConstructor(BlockPos.class, BlockState.class).newInstance(this.f_58858_, this.m_58900_());
                ((BlockEntity) dummyDevice).m_142339_(this.f_58857_);

                beClass.getField("currentWorldUUID").set(dummyDevice, this.currentWorldUUID);
                beClass.getField("x").set(dummyDevice, destinationPos != null ? destinationPos.m_123341_() : -1);
                beClass.getField("z").set(dummyDevice, destinationPos != null ? destinationPos.m_123343_() : -1);

                boolean isActivated = (boolean) beClass.getMethod("isActivated").invoke(dummyDevice);
                boolean isServerRestart = !isFirstTime && !isActivated;

                Class<?> blockClass = Class.forName("com.robertx22.the_harvest.block.HarvestBlock");

                if (isFirstTime || isServerRestart) {
                    if (isServerRestart) player.m_213846_(Component.m_237113_("§d[Alberti]§7: \"Ein Dimensionsriss! Ich webe den Dungeon kurz neu, Darling...\""));

                    blockClass.getMethod("startNewMap", Player.class, ItemStack.class, beClass).invoke(null, player, ticketDummy, dummyDevice);

                    this.mapDataNbt = ticketDummy.m_41783_();

                    int newX = (int) beClass.getField("x").get(dummyDevice);
                    int newZ = (int) beClass.getField("z").get(dummyDevice);
                    this.destinationPos = new BlockPos(newX, 0, newZ);
                    this.currentWorldUUID = (String) beClass.getField("currentWorldUUID").get(dummyDevice);

                    this.m_6596_();
                } else {
                    blockClass.getMethod("joinCurrentMap", Player.class, beClass).invoke(null, player, dummyDevice);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // --- STANDARD DUNGEON REALMS LOGIK ---
        com.robertx22.dungeon_realm.block_entity.MapDeviceBE dummyDevice = new com.robertx22.dungeon_realm.block_entity.MapDeviceBE(this.f_58858_, this.m_58900_());
        dummyDevice.m_142339_(this.f_58857_);
        // Each non-empty relic is put into the dummy's inv at the same slot index.
        for (int i = 0; i < Math.min(ritualRelics.size(), 3); i++) {
            if (!ritualRelics.get(i).m_41619_()) {
                dummyDevice.inv.m_6836_(i, ritualRelics.get(i).m_41777_());
            }
        }

        dummyDevice.currentWorldUUID = this.currentWorldUUID;
        // Unlike the reflective paths, destinationPos is passed whole, null included, and read
        // back whole with its Y.
        dummyDevice.pos = this.destinationPos;

        boolean isServerRestart = !isFirstTime && !dummyDevice.isActivated();

        if (isFirstTime || isServerRestart) {
            if (isServerRestart) player.m_213846_(Component.m_237113_("§d[Alberti]§7: \"Ein Dimensionsriss! Ich webe den Dungeon kurz neu, Darling...\""));

            com.robertx22.dungeon_realm.block.MapDeviceBlock.startNewMap(player, ticketDummy, dummyDevice);

            this.mapDataNbt = ticketDummy.m_41783_();
            this.destinationPos = dummyDevice.pos;
            this.currentWorldUUID = dummyDevice.currentWorldUUID;
            this.m_6596_();
        } else {
            com.robertx22.dungeon_realm.block.MapDeviceBlock.joinCurrentMap(player, dummyDevice);
        }

        return true;
    }

    /**
     * Starts a fresh ritual. It sets the count back to 5 and clears the world UUID so the next
     * teleport starts a new map. It copies at most the first three relics into matching slots,
     * then places the ring when a level is set and f_46443_ is false. The ticket tag is kept by
     * reference.
     */
    public void startPortalSequence(CompoundTag ticketNbt, NonNullList<ItemStack> offeredRelics, String mapType) {
        this.mapDataNbt = ticketNbt;
        this.portalsRemaining = 5;
        this.currentWorldUUID = "";
        this.mapType = mapType; // Speichert das Dungeon-Addon

        ritualRelics.clear();
        for (int i = 0; i < Math.min(offeredRelics.size(), 3); i++) {
            ritualRelics.set(i, offeredRelics.get(i).m_41777_());
        }

        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) spawnPortalsInCircle(this.f_58857_, this.f_58858_);
    }

    /**
     * Places portals at five evenly spaced angles on a radius-3 ring at the controller's height,
     * rounding each offset to whole blocks. Example: i=0 gives (3,0); i=1 (72°) gives 0.93→1 and
     * 2.85→3, so (1,3); the rest give (-2,2), (-2,-2) and (1,-3). A spot is skipped when m_247087_
     * is false for its state, and each placed portal is linked back to center.
     */
    private void spawnPortalsInCircle(Level level, BlockPos center) {
        int radius = 3;
        int portalCount = 5;
        for (int i = 0; i < portalCount; i++) {
            double angle = 2 * Math.PI * i / portalCount;
            BlockPos portalPos = center.m_7918_((int)Math.round(radius * Math.cos(angle)), 0, (int)Math.round(radius * Math.sin(angle)));
            if (level.m_8055_(portalPos).m_247087_()) {
                level.m_7731_(portalPos, ModBlocks.DEMON_PORTAL.get().m_49966_(), 3);
                if (level.m_7702_(portalPos) instanceof DemonPortalBlockEntity portalBE) {
                    portalBE.setControllerPos(center);
                }
            }
        }
    }

    /**
     * At 0 or below, the controller block is removed. Portals still standing then find no
     * controller and only release their lock.
     */
    public void consumePortal() {
        portalsRemaining--;
        this.m_6596_();
        if (portalsRemaining <= 0 && this.f_58857_ != null) {
            this.f_58857_.m_7471_(this.f_58858_, false);
        }
    }

    /**
     * Runs on the server side only. It recomputes the same five ring spots as
     * spawnPortalsInCircle, removes only DEMON_PORTAL blocks there, then removes the controller.
     * The ring math must match spawnPortalsInCircle, or portals are left behind.
     */
    public void closePortalManually(Player player) {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        player.m_213846_(Component.m_237113_("§d[Alberti]§7: \"Oh, du bist schon fertig? Na Gott sei Dank. Mein Make-up fängt an zu verlaufen. Ciao, Darling!\""));
        int radius = 3;
        for (int i = 0; i < 5; i++) {
            double angle = 2 * Math.PI * i / 5;
            BlockPos portalPos = this.f_58858_.m_7918_((int)Math.round(radius * Math.cos(angle)), 0, (int)Math.round(radius * Math.sin(angle)));
            if (this.f_58857_.m_8055_(portalPos).m_60713_(ModBlocks.DEMON_PORTAL.get())) {
                this.f_58857_.m_7471_(portalPos, false);
            }
        }
        this.f_58857_.m_7471_(this.f_58858_, false);
    }

    /**
     * Destination and map data are written only when not null. UUID and map type are always
     * written, so an empty UUID stays empty after a reload.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (mapDataNbt != null) tag.m_128365_(TAG_MAP_DATA, mapDataNbt);
        tag.m_128405_(TAG_PORTALS_REMAINING, portalsRemaining);
        if (destinationPos != null) {
            tag.m_128405_(TAG_DEST_X, destinationPos.m_123341_());
            tag.m_128405_(TAG_DEST_Y, destinationPos.m_123342_());
            tag.m_128405_(TAG_DEST_Z, destinationPos.m_123343_());
        }
        // Merke die Welt-UUID ab
        tag.m_128359_(TAG_WORLD_UUID, this.currentWorldUUID);

        // Speichere auch, welches Dungeon-Addon aktiv ist
        tag.m_128359_(TAG_MAP_TYPE, this.mapType);

        CompoundTag relicsTag = new CompoundTag();
        ContainerHelper.m_18973_(relicsTag, ritualRelics);
        tag.m_128365_(TAG_RITUAL_RELICS, relicsTag);
    }

    /**
     * Absent keys keep their current values, except PortalsRemaining, which is read without a
     * check. Y and Z are read only together with DestX, because the save writes all three at once.
     * ritualRelics is rebuilt as three empty slots before loading, so no old stack survives.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_(TAG_MAP_DATA)) mapDataNbt = tag.m_128469_(TAG_MAP_DATA);
        portalsRemaining = tag.m_128451_(TAG_PORTALS_REMAINING);
        if (tag.m_128441_(TAG_DEST_X)) destinationPos = new BlockPos(tag.m_128451_(TAG_DEST_X), tag.m_128451_(TAG_DEST_Y), tag.m_128451_(TAG_DEST_Z));
        // Lade die Welt-UUID wieder ein
        if (tag.m_128441_(TAG_WORLD_UUID)) this.currentWorldUUID = tag.m_128461_(TAG_WORLD_UUID);

        // Lade das Dungeon-Addon aus dem NBT
        if (tag.m_128441_(TAG_MAP_TYPE)) this.mapType = tag.m_128461_(TAG_MAP_TYPE);

        if (tag.m_128441_(TAG_RITUAL_RELICS)) {
            ritualRelics = NonNullList.m_122780_(3, ItemStack.f_41583_);
            ContainerHelper.m_18980_(tag.m_128469_(TAG_RITUAL_RELICS), ritualRelics);
        }
    }
    /**
     * Forge-bus listeners that share PENDING_DEATHS. onPlayerDeath cancels a first death in a
     * dungeon dimension and adds the UUID; onPlayerTick removes it and kills the player once they
     * are outside every dungeon dimension.
     */
    @Mod.EventBusSubscriber(modid = "garterio", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class DungeonDeathEventHandler {

        // Spieler, deren Tod im Dungeon abgefangen wurde und die nach der Rückkehr sterben sollen
        private static final java.util.Set<java.util.UUID> PENDING_DEATHS = java.util.concurrent.ConcurrentHashMap.newKeySet();

        /**
         * Matches the three map namespaces, or any path containing dungeon, obelisk or harvest;
         * for example, a path of "deep_dungeon_caves" counts in any namespace.
         */
        private static boolean isInDungeon(Level level) {
            ResourceLocation dimLoc = level.m_46472_().m_135782_();
            String ns = dimLoc.m_135827_();
            String path = dimLoc.m_135815_();
            return ns.equals("dungeon_realm") || ns.equals("ancient_obelisks") || ns.equals("the_harvest") ||
                    path.contains("dungeon") || path.contains("obelisk") || path.contains("harvest");
        }

        /**
         * Hohe Priorität: Fängt den Tod eines Spielers im Dungeon ab und schickt ihn nach Hause.
         */
        @SubscribeEvent(priority = net.minecraftforge.eventbus.api.EventPriority.HIGH)
        public static void onPlayerDeath(LivingDeathEvent event) {
            // HIGH priority runs this ahead of normal-priority LivingDeathEvent listeners.
            if (event.getEntity() instanceof ServerPlayer player && isInDungeon(player.m_9236_())) {

                if (PENDING_DEATHS.contains(player.m_20148_())) {
                    // Bereits abgefangen: diesmal normal sterben lassen
                    return;
                }

                // Tod verhindern
                event.setCanceled(true);

                // Spieler heilen, Effekte und Feuer entfernen
                player.m_21153_(player.m_21233_());
                player.m_21219_();
                player.m_20095_();

                // Added before the home teleport, because the tick handler needs the entry to
                // finish the death outside the dungeon.
                PENDING_DEATHS.add(player.m_20148_());

                // Teleport nach Hause
                PlayerDataCapability.get(player).mapTeleports.teleportHome(player);
            }
        }

        /**
         * Tötet abgefangene Spieler, sobald sie den Dungeon verlassen haben.
         */
        @SubscribeEvent
        public static void onPlayerTick(net.minecraftforge.event.TickEvent.PlayerTickEvent event) {
            if (event.phase == net.minecraftforge.event.TickEvent.Phase.END && event.player instanceof ServerPlayer player) {

                // While m_213877_ is true or m_6084_ is false nothing happens, and any pending
                // entry waits for a later tick.
                if (player.m_213877_() || !player.m_6084_()) return;

                if (!isInDungeon(player.m_9236_())) {
                    // Prüft ob sein Tod abgefangen wurde, sobald er wieder außerhalb des Dungeons steht
                    if (PENDING_DEATHS.contains(player.m_20148_())) {
                        // Only a successful remove leads on to m_6074_, so each intercepted death
                        // ends once.
                        if (PENDING_DEATHS.remove(player.m_20148_())) {
                            player.f_19802_ = 0; // Setzt die Todesanimation zurück

                            player.m_6074_();
                        }
                    }
                }
            }
        }
    }
}
