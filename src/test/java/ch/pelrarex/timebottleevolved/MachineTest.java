/*
 * Drives the four machines in TestHost's level through their capabilities, item use and ticks. The
 * tests cover the entity detectors turning nearby entities into liquid time on a timer, addons
 * changing range, count, speed and output, and the converters charging Time Bottles. They also
 * cover refusal of other fluids, synced menus and screens with shift-clicks, and contents kept
 * through save and load. The helpers reach each machine through its fluid, energy and item
 * capabilities on the top side.
 */
package ch.pelrarex.timebottleevolved;

import static ch.pelrarex.timebottleevolved.TestHost.front;
import static ch.pelrarex.timebottleevolved.TestHost.level;
import static ch.pelrarex.timebottleevolved.TestHost.player;
import static ch.pelrarex.timebottleevolved.TestHost.powered;
import static ch.pelrarex.timebottleevolved.TestHost.spawn;
import static ch.pelrarex.timebottleevolved.TestHost.tick;
import static ch.pelrarex.timebottleevolved.TestHost.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.pelrarex.timebottleevolved.common.blockentity.EntityDetectorBlockEntity;
import ch.pelrarex.timebottleevolved.common.item.TimeBottleItem;
import ch.pelrarex.timebottleevolved.core.menu.EntityDetectorMenu;
import ch.pelrarex.timebottleevolved.core.menu.TimeFluidConverterMenu;
import ch.pelrarex.timebottleevolved.core.registries.ModBlocks;
import ch.pelrarex.timebottleevolved.core.registries.ModDataComponents;
import ch.pelrarex.timebottleevolved.core.registries.ModFluids;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class MachineTest {
    /**
     * A second fluid registered as "other", whose states are all sources of amount 8; the machines
     * must refuse it.
     */
    private static final Fluid OTHER = Registry.register(BuiltInRegistries.FLUID, "other", new Fluid() {
        public boolean isSource(FluidState state) {
            return true;
        }

        public int getAmount(FluidState state) {
            return 8;
        }
    });

    private static IFluidHandler fluid(BlockPos pos) {
        return level().getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP);
    }

    private static int fluidAmount(BlockPos pos) {
        // A simulated drain of Integer.MAX_VALUE reads the whole tank without changing it.
        return fluid(pos).drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE).getAmount();
    }

    private static int fill(BlockPos pos, Fluid fluid, int amount) {
        // Returns the amount accepted, 0 when the tank refuses the fluid.
        return fluid(pos).fill(new FluidStack(fluid, amount), IFluidHandler.FluidAction.EXECUTE);
    }

    private static IEnergyStorage energy(BlockPos pos) {
        return level().getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.UP);
    }

    private static IItemHandler items(BlockPos pos) {
        return level().getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
    }

    private static ItemStack insert(BlockPos pos, int slot, Item item) {
        // A real insert; the slot's content is returned, so an empty result means the slot refused
        // the item.
        items(pos).insertItem(slot, new ItemStack(item), false);
        return items(pos).getStackInSlot(slot);
    }

    private static List<Entity> spawnAll(BlockPos pos, int count) {
        // Spawns count entities at the same position.
        return java.util.stream.IntStream.range(0, count).mapToObj(i -> (Entity) spawn(pos)).toList();
    }

    private static long removed(List<Entity> entities) {
        return entities.stream().filter(Entity::isRemoved).count();
    }

    @Test
    void entityDetectorTurnsNearbyEntitiesIntoLiquidTime() {
        ServerPlayer player = player();
        // The detector is placed by using its item on this block, so it ends up one block higher.
        BlockPos ground = TestHost.place(front(player).offset(0, -1, 0), Blocks.DEEPSLATE_DIAMOND_ORE);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ENTITY_DETECTOR_BLOCK_ITEM.get()));
        useOn(player, ground);
        BlockPos pos = ground.above();
        assertInstanceOf(EntityDetectorBlockEntity.class, level().getBlockEntity(pos));
        energy(pos).receiveEnergy(1000, false);
        // Six entities one block away and one three blocks away; only the near ones are in range.
        List<Entity> near = spawnAll(pos.offset(1, 0, 0), 6);
        Entity far = spawn(pos.offset(3, 0, 0));
        // Nothing happens for 99 ticks; the 100th tick scans and takes 5 of the 6, so a scan
        // removes at most five.
        tick(99);
        assertEquals(0, removed(near));
        tick(1);
        assertEquals(5, removed(near));
        assertFalse(far.isRemoved());
        // 5 * 100 / 12 * 20 with integer division is 500 / 12 = 41, times 20 gives 820 mB.
        assertEquals(5 * 100 / 12 * 20, fluidAmount(pos));
        // One scan costs 20 RF of the 1000 given.
        assertEquals(980, energy(pos).getEnergyStored());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET, 2));
        // 820 + 1180 = 2000 mB, exactly two buckets.
        fill(pos, ModFluids.LIQUID_TIME_SOURCE.get(), 1180);
        useOn(player, pos);
        // From a stack of two buckets, one stays in hand and the filled bucket lands in inventory
        // slot 1.
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(player.getInventory().items.get(1).is(ModItems.LIQUID_TIME_BUCKET.get()));
        useOn(player, pos);
        // The last empty bucket is swapped in hand for the filled one, which leaves the tank at 0.
        assertEquals(ModItems.LIQUID_TIME_BUCKET.get(), player.getMainHandItem().getItem());
        assertEquals(0, fluidAmount(pos));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
        // With the tank empty the bucket stays, and no menu opens.
        useOn(player, pos);
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        assertNull(player.containerMenu, "nothing happens with less than a bucket");
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // An empty hand opens the menu instead.
        useOn(player, pos);
        assertInstanceOf(EntityDetectorMenu.class, player.containerMenu);
    }

    @Test
    void entityDetectorSkipsTheScanWithoutEnergyOrRoom() {
        BlockPos pos = front(player());
        TestHost.place(pos, ModBlocks.ENTITY_DETECTOR_BLOCK.get());
        Entity entity = spawn(pos.offset(1, 0, 0));
        // 100 ticks without energy do not trigger a scan.
        tick(100);
        energy(pos).receiveEnergy(1000, false);
        // If the counter had run without energy, the scan would already have come; after 99
        // powered ticks the entity is still there.
        tick(99);
        assertFalse(entity.isRemoved(), "the counter stands still without energy");
        // Filling 32000 mB leaves no room, so the 100th powered tick skips the scan.
        fill(pos, ModFluids.LIQUID_TIME_SOURCE.get(), 32000);
        tick(1);
        assertFalse(entity.isRemoved(), "a full tank skips the scan");
    }

    @Test
    void advancedEntityDetectorUsesItsAddonsAndPushesFluid() {
        BlockPos pos = powered(front(player()), ModBlocks.ADVANCED_ENTITY_DETECTOR_BLOCK.get());
        // Speed, range, extractor and multiplier addons go into slots 0 to 3 in that order.
        List<Item> addons = List.of(ModItems.SPEED_ADDON.get(), ModItems.RANGE_ADDON.get(), ModItems.ENTITY_EXTRACTOR_ADDON.get(), ModItems.TIME_MULTIPLIER_ADDON.get());
        for (int slot = 0; slot < addons.size(); slot++) {
            insert(pos, slot, addons.get(slot));
        }
        // A converter beside the detector receives the fluid it pushes.
        BlockPos neighbour = TestHost.place(pos.offset(-1, 0, 0), ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get());
        // Eleven entities two blocks away, a distance the detector without addons does not reach.
        List<Entity> entities = spawnAll(pos.offset(2, 0, 0), 11);
        // With the addons the interval is 400 ticks instead of 600, and 10 entities are taken
        // instead of 5.
        tick(399);
        assertEquals(0, removed(entities));
        tick(1);
        assertEquals(10, removed(entities));
        assertEquals(200, fluidAmount(neighbour));
        // 10 * 400 / 12 = 333 with integer division, times 20 gives 6660, and times 1.9f truncates
        // to 12654; less the 200 mB pushed that is 12454.
        assertEquals((int) (10 * 400 / 12 * 20 * 1.9f) - 200, fluidAmount(pos));
        // The scan with addons costs 190 RF of the 100000.
        assertEquals(100000 - 190, energy(pos).getEnergyStored());
        tick(1);
        // Another 200 mB is pushed on the next tick.
        assertEquals(400, fluidAmount(neighbour));
    }

    @Test
    void advancedEntityDetectorWithoutAddonsWaits600TicksAndTakesFive() {
        BlockPos pos = powered(front(player()), ModBlocks.ADVANCED_ENTITY_DETECTOR_BLOCK.get());
        List<Entity> entities = spawnAll(pos.offset(1, 0, 0), 6);
        Entity far = spawn(pos.offset(2, 0, 0));
        // Without addons the scan comes on the 600th tick, reaches one block and takes five.
        tick(599);
        assertEquals(0, removed(entities));
        tick(1);
        assertEquals(5, removed(entities));
        assertFalse(far.isRemoved());
        // 5 * 600 / 12 * 20 = 250 * 20 = 5000 mB; the scan costs 100 RF.
        assertEquals(5 * 600 / 12 * 20, fluidAmount(pos));
        assertEquals(100000 - 100, energy(pos).getEnergyStored());
    }

    @Test
    void converterEmptiesBucketsAndChargesTheBottle() {
        BlockPos pos = powered(front(player()), ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get());
        // A bottle in slot 0 and a bucket in slot 1 are both refused, so each slot takes only its
        // own item.
        assertTrue(insert(pos, 0, ModItems.TIME_BOTTLE.get()).isEmpty());
        assertTrue(insert(pos, 1, ModItems.LIQUID_TIME_BUCKET.get()).isEmpty());
        insert(pos, 0, ModItems.LIQUID_TIME_BUCKET.get());
        ItemStack bottle = insert(pos, 1, ModItems.TIME_BOTTLE.get());
        // One tick empties the bucket into the tank and charges the bottle with 12 ticks for 20 mB
        // and 20 RF, leaving 980 mB.
        tick(1);
        assertTrue(items(pos).getStackInSlot(0).is(Items.BUCKET));
        assertEquals(12, TimeBottleItem.getStoredTicks(bottle));
        assertEquals(980, fluidAmount(pos));
        assertEquals(20000 - 20, energy(pos).getEnergyStored());
    }

    @Test
    void advancedConverterChargesTheLinkedBottleElseSlotZero() {
        ServerPlayer player = player();
        BlockPos pos = powered(front(player), ModBlocks.ADVANCED_TIME_FLUID_CONVERTER_BLOCK.get());
        // A detector holding 1000 mB beside the converter serves as the fluid source.
        BlockPos source = TestHost.place(pos.offset(1, 0, 0), ModBlocks.ENTITY_DETECTOR_BLOCK.get());
        fill(source, ModFluids.LIQUID_TIME_SOURCE.get(), 1000);
        ItemStack inSlot = insert(pos, 0, ModItems.TIME_BOTTLE.get());
        ItemStack carried = new ItemStack(ModItems.TIME_BOTTLE.get());
        // The carried bottle sits in player inventory slot 5.
        player.getInventory().items.set(5, carried);
        tick(1);
        ItemStack addon = new ItemStack(ModItems.WIRELESS_CHARGE_ADDON.get());
        // The addon is linked by copying the carried bottle's BOTTLE_UUID into LINKED_BOTTLE_UUID.
        addon.set(ModDataComponents.LINKED_BOTTLE_UUID.get(), carried.get(ModDataComponents.BOTTLE_UUID.get()));
        items(pos).insertItem(2, addon, false);
        tick(1);
        assertEquals(12, TimeBottleItem.getStoredTicks(carried));
        assertEquals(12, TimeBottleItem.getStoredTicks(inSlot));
        // Two pulls of 200 mB took the source from 1000 to 600; with two charges of 20 mB, the
        // converter keeps 400 - 40.
        assertEquals(600, fluidAmount(source));
        assertEquals(400 - 40, fluidAmount(pos));
        // With the carried bottle gone, the next charge goes to the bottle in slot 0.
        player.getInventory().items.set(5, ItemStack.EMPTY);
        insert(pos, 1, ModItems.SPEED_ADDON.get());
        insert(pos, 3, ModItems.TIME_MULTIPLIER_ADDON.get());
        tick(1);
        // Speed and multiplier addons raise this charge from 12 to 15 ticks.
        assertEquals(12 + 15, TimeBottleItem.getStoredTicks(inSlot));
        // The tank gains another 200 mB and spends 30, from 360 to 530.
        assertEquals(360 + 200 - 30, fluidAmount(pos));
        // 200 RF was spent before and 150 on this charge.
        assertEquals(100000 - 200 - 150, energy(pos).getEnergyStored());
    }

    @Test
    void machinesTakeOnlyLiquidTime() {
        BlockPos pos = front(player());
        for (Block block : List.of(ModBlocks.ENTITY_DETECTOR_BLOCK.get(), ModBlocks.ADVANCED_ENTITY_DETECTOR_BLOCK.get(),
                ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get(), ModBlocks.ADVANCED_TIME_FLUID_CONVERTER_BLOCK.get())) {
            // Each machine is placed two blocks further along and must accept none of the other
            // fluid; pos is reassigned inside the call, so it ends at the advanced converter.
            assertEquals(0, fill(TestHost.place(pos = pos.offset(2, 0, 0), block), OTHER, 1000));
        }
        BlockPos source = TestHost.place(pos.above(), ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get());
        BlockEntity saved = level().getBlockEntity(source);
        var tag = saved.saveWithoutMetadata(level().registryAccess());
        // The saved tank entry is replaced with 1000 mB of the other fluid and loaded back, which
        // puts it into the tank without a fill.
        tag.getCompound("fluid").put("Fluid", new FluidStack(OTHER, 1000).save(level().registryAccess()));
        saved.loadWithComponents(tag, level().registryAccess());
        tick(1);
        // After a tick the source still holds its 1000 mB, and the advanced converter below took
        // none.
        assertEquals(1000, fluidAmount(source));
        assertEquals(0, fluidAmount(pos));
    }

    @Test
    void openedMenuShowsTheMachineAndMovesStacks() {
        ServerPlayer player = player();
        for (Block block : List.of(ModBlocks.ADVANCED_ENTITY_DETECTOR_BLOCK.get(), ModBlocks.ADVANCED_TIME_FLUID_CONVERTER_BLOCK.get())) {
            // Cleared so the assertion below sees the menu this use opened.
            player.containerMenu = null;
            useOn(player, TestHost.place(front(player).offset(5, 0, 0), block));
            // The client menu rebuilt from the sent position has the same type as the server's.
            assertEquals(player.containerMenu.getType(), player.clientMenu.getType());
            // Four machine slots plus 36 player slots.
            assertEquals(4 + 36, player.clientMenu.slots.size());
        }
        BlockPos pos = powered(front(player), ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get());
        fill(pos, ModFluids.LIQUID_TIME_SOURCE.get(), 1200);
        useOn(player, pos);
        TimeFluidConverterMenu client = (TimeFluidConverterMenu) player.clientMenu;
        // Synced values: 1200 of 4000 mB and a full 20000 of 20000 RF.
        assertEquals(List.of(1200, 4000, 20000, 20000), List.of(client.getFluidAmount(), client.getFluidCapacity(), client.getEnergy(), client.getMaxEnergy()));
        var screen = MenuScreens.create(client, player.getInventory(), net.minecraft.network.chat.Component.literal("Time Fluid Converter"));
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        // The labels drawn by renderLabels show both amounts.
        assertTrue(graphics.drawnText.containsAll(List.of("1200 / 4000 mB", "20000 / 20000 RF")));
        var menu = (TimeFluidConverterMenu) player.containerMenu;
        assertTrue(menu.stillValid(player));
        player.getInventory().items.set(9, new ItemStack(ModItems.TIME_BOTTLE.get()));
        player.getInventory().items.set(10, new ItemStack(ModItems.TIME_SHARD.get()));
        // Menu index 2 is inventory index 9, the bottle, which moves into machine slot 1.
        menu.quickMoveStack(player, 2);
        // Index 3 is the shard in inventory index 10; no machine slot takes it, so the result is
        // empty.
        assertTrue(menu.quickMoveStack(player, 3).isEmpty());
        assertTrue(items(pos).getStackInSlot(1).is(ModItems.TIME_BOTTLE.get()));
        // Moving machine slot 1 back fills the player slots from the end, so the bottle lands in
        // hotbar index 8.
        menu.quickMoveStack(player, 1);
        assertTrue(items(pos).getStackInSlot(1).isEmpty());
        assertTrue(player.getInventory().items.get(8).is(ModItems.TIME_BOTTLE.get()));
    }

    @Test
    void machinesKeepTheirContentsThroughSaveAndLoad() {
        BlockPos pos = front(player());
        for (Block block : List.of(ModBlocks.ENTITY_DETECTOR_BLOCK.get(), ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get(),
                ModBlocks.ADVANCED_ENTITY_DETECTOR_BLOCK.get(), ModBlocks.ADVANCED_TIME_FLUID_CONVERTER_BLOCK.get())) {
            // Each machine goes two blocks further along x.
            pos = pos.offset(2, 0, 0);
            powered(pos, block);
            fill(pos, ModFluids.LIQUID_TIME_SOURCE.get(), 345);
            IItemHandler items = items(pos);
            // Only the basic entity detector exposes no item handler.
            assertEquals(block == ModBlocks.ENTITY_DETECTOR_BLOCK.get(), items == null);
            if (items != null) {
                // Slot 1 gets a speed addon in the advanced detector and a Time Bottle in the
                // converters; addTime then changes the stack's components, so the later comparison
                // covers them too.
                TimeBottleItem.addTime(insert(pos, 1, block == ModBlocks.ADVANCED_ENTITY_DETECTOR_BLOCK.get() ? ModItems.SPEED_ADDON.get() : ModItems.TIME_BOTTLE.get()), 77);
            }
            BlockEntity saved = level().getBlockEntity(pos);
            int energy = energy(pos).getEnergyStored();
            var tag = saved.saveWithoutMetadata(level().registryAccess());
            // Placing the block again gives a fresh block entity, which then loads a copy of the
            // saved tag.
            TestHost.place(pos, block);
            level().getBlockEntity(pos).loadWithComponents(tag.copy(), level().registryAccess());
            assertEquals(345, fluidAmount(pos));
            assertEquals(energy, energy(pos).getEnergyStored());
            if (items != null) {
                // Compares the stack through the handler taken before the replacement with the one
                // from the new block entity, item and components alike.
                assertTrue(ItemStack.isSameItemSameComponents(items.getStackInSlot(1), items(pos).getStackInSlot(1)));
            }
        }
    }
}
