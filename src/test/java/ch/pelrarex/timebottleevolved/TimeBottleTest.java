/*
 * Drives the Time Bottle mod end to end in the level TestHost loads once for all tests: the add
 * command, a held bottle accelerating a block, the speed cycle and its limits, and linking the
 * wireless addon. Each test takes its own player from TestHost.player(), which moves 1000 blocks
 * along x per call, so the blocks one test places do not meet another's. Time passes only through
 * tick(n), so every stored-tick figure follows from the ticks run. A new bottle gets its
 * BOTTLE_UUID only on a level tick, and several steps depend on that order.
 */
package ch.pelrarex.timebottleevolved;

import static ch.pelrarex.timebottleevolved.TestHost.front;
import static ch.pelrarex.timebottleevolved.TestHost.player;
import static ch.pelrarex.timebottleevolved.TestHost.powered;
import static ch.pelrarex.timebottleevolved.TestHost.tick;
import static ch.pelrarex.timebottleevolved.TestHost.useInAir;
import static ch.pelrarex.timebottleevolved.TestHost.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.pelrarex.timebottleevolved.common.item.TimeBottleItem;
import ch.pelrarex.timebottleevolved.core.registries.ModBlocks;
import ch.pelrarex.timebottleevolved.core.registries.ModDataComponents;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class TimeBottleTest {
    /**
     * Taken once from the shared host, so every test runs against the command tree the mod
     * registered when it loaded.
     */
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = TestHost.HOST.dispatcher();

    private static ServerPlayer holdingBottle(long ticks) {
        ServerPlayer player = player();
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(ModItems.TIME_BOTTLE.get()));
        TimeBottleItem.addTime(player.getMainHandItem(), ticks);
        return player;
    }

    private static String lastMessage(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    /** A powered converter with a full tank charging a bottle of its own: each of its ticks adds 12 ticks there. */
    private static ItemStack converterBottle(BlockPos pos) {
        powered(pos, ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get());
        TestHost.level().getCapability(Capabilities.FluidHandler.BLOCK, pos, null)
                .fill(new FluidStack(ch.pelrarex.timebottleevolved.core.registries.ModFluids.LIQUID_TIME_SOURCE.get(), 4000), IFluidHandler.FluidAction.EXECUTE);
        IItemHandler items = TestHost.level().getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        // Slot 1 takes the bottle, and the stack is read back from that slot so the test watches
        // the one the converter holds.
        items.insertItem(1, new ItemStack(ModItems.TIME_BOTTLE.get()), false);
        return items.getStackInSlot(1);
    }

    @Test
    void addCommandFillsTheHeldBottle() throws CommandSyntaxException {
        ServerPlayer player = holdingBottle(0);
        // Level 2 meets the operator requirement; the next test shows that without it the command
        // throws.
        player.permissionLevel = 2;
        CommandSourceStack source = player.createCommandSourceStack();
        // 2591990 + 100 would make 2592100, but 2592000 is stored and the message reports only 10
        // added, so the bottle is capped at 2592000 ticks and the second add is cut to fit.
        assertEquals(1, COMMANDS.execute("timebottle add 2591990 time", source));
        assertEquals(1, COMMANDS.execute("timebottle add 100 time", source));
        assertEquals(2592000L, TimeBottleItem.getStoredTicks(player.getMainHandItem()));
        assertEquals("Aggiunti 10 tick alla Time Bottle.", source.successes.get(1).getString());
    }

    @Test
    void addCommandRefusesWithoutOperatorOrBottleOrPlayerOrPositiveTicks() throws CommandSyntaxException {
        ServerPlayer player = holdingBottle(0);
        // Before permission is raised the command cannot be used, which shows up as a thrown
        // CommandSyntaxException, not a 0 result.
        assertThrows(CommandSyntaxException.class, () -> COMMANDS.execute("timebottle add 5 time", player.createCommandSourceStack()));
        player.permissionLevel = 2;
        assertThrows(CommandSyntaxException.class, () -> COMMANDS.execute("timebottle add 0 time", player.createCommandSourceStack()));
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        CommandSourceStack source = player.createCommandSourceStack();
        // An empty hand gets past parsing: the command runs, returns 0 and sends one failure
        // message.
        assertEquals(0, COMMANDS.execute("timebottle add 5 time", source));
        assertEquals("Devi tenere una Time Bottle in mano per usare questo comando.", source.failures.get(0).getString());
        assertThrows(CommandSyntaxException.class, () -> COMMANDS.execute("timebottle add 5 time", TestHost.HOST.server.createCommandSourceStack()));
    }

    @Test
    void bottleAcceleratesAListedBlockAndPaysForIt() {
        ServerPlayer player = holdingBottle(1000);
        ItemStack bottle = player.getMainHandItem();
        tick(1);
        assertNotNull(bottle.get(ModDataComponents.BOTTLE_UUID.get()));
        player.setShiftKeyDown(true);
        // A new bottle starts at speed 0, so one shift-use in the air sets x2.
        useInAir(player);
        assertEquals("Speed set at: x2", lastMessage(player));
        BlockPos pos = front(player);
        ItemStack charged = converterBottle(pos);
        useOn(player, pos);
        assertEquals("Acceleration activated!", lastMessage(player));
        assertTrue(bottle.isFoil());
        tick(1);
        // 36 = 3 × 12: at x2 the converter got its own tick plus two extra ones in a single level
        // tick.
        assertEquals(36, TimeBottleItem.getStoredTicks(charged));
        // One accelerated tick at x2 cost 2 of the 1000 stored ticks.
        assertEquals(998, TimeBottleItem.getStoredTicks(bottle));
        List<String> tooltip = bottle.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
        // 998 ticks show as 00:00:49, which fits 20 ticks a second rounded down.
        assertEquals(List.of("Time stored:  00:00:49", "Current speed: x2", "Accelerating 1 blocks...", "Shift+Click in the air to change speed."), tooltip);
        // Saving to NBT and parsing a copy must give an equal stack, so the bottle's components
        // survive a save made mid-acceleration.
        ItemStack loaded = ItemStack.parseOptional(TestHost.level().registryAccess(),
                ((CompoundTag) bottle.save(TestHost.level().registryAccess())).copy());
        assertTrue(ItemStack.isSameItemSameComponents(bottle, loaded));
        tick(199);
        assertFalse(bottle.isFoil());
        // 998 - 602 = 396, which is 198 more ticks at 2 each: acceleration ended within the 199
        // ticks while time remained, so it stops on its own, not for lack of time.
        assertEquals(602, TimeBottleItem.getStoredTicks(bottle));
    }

    @Test
    void speedCyclesThroughNineLevelsAndListingNeedsSpeedTimeAndATickableBlock() {
        ServerPlayer player = holdingBottle(3);
        ItemStack bottle = player.getMainHandItem();
        player.setShiftKeyDown(true);
        BlockPos pos = front(player);
        converterBottle(pos);
        // The speed is still 0 here, so a shift-use on the block lists nothing.
        useOn(player, pos);
        assertFalse(bottle.isFoil(), "speed 0");
        // Nine presses bring the speed round to 0 again, so the cycle has nine levels, 0 included.
        for (int i = 0; i < 9; i++) {
            useInAir(player);
        }
        assertEquals("Acceleration disabled", lastMessage(player));
        useInAir(player);
        TestHost.place(pos.above(), ModBlocks.TIME_ORE.get());
        // Time ore has no ticker, so it is not listed even with speed and time set.
        useOn(player, pos.above());
        assertFalse(bottle.isFoil(), "not tickable");
        useOn(player, pos);
        useOn(player, pos);
        assertEquals("Acceleration disabled for this block.", lastMessage(player));
        useOn(player, pos);
        // With 3 stored at x2, the first tick pays 2 and leaves 1, too little for the next, so the
        // block is dropped with 1 tick left.
        tick(2);
        assertFalse(bottle.isFoil(), "dropped once the stored time no longer pays for a tick");
        assertEquals(1, TimeBottleItem.getStoredTicks(bottle));
        // Taking 5 from the 1 left leaves nothing to pay with, so the next use lists nothing.
        TimeBottleItem.removeTime(bottle, 5);
        useOn(player, pos);
        assertFalse(bottle.isFoil(), "no stored time");
    }

    @Test
    void wirelessAddonLinksToTheOffhandBottle() {
        ServerPlayer player = player();
        ItemStack addon = new ItemStack(ModItems.WIRELESS_CHARGE_ADDON.get());
        ItemStack bottle = new ItemStack(ModItems.TIME_BOTTLE.get());
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, addon);
        player.setItemInHand(net.minecraft.world.InteractionHand.OFF_HAND, bottle);
        // Client item property that the addon's model reads: 0 while unlinked, 1 once linked, as
        // asserted below.
        var connected = net.minecraft.client.renderer.item.ItemProperties.getProperty(addon,
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(TimeBottleEvolved.MODID, "connected"));
        assertEquals(net.minecraft.world.InteractionResult.PASS, useInAir(player));
        player.setShiftKeyDown(true);
        // The off-hand bottle has had no tick yet, so it has no BOTTLE_UUID to link to and the use
        // fails.
        assertEquals(net.minecraft.world.InteractionResult.FAIL, useInAir(player));
        assertEquals("The Time Bottle is not yet initialized.", lastMessage(player));
        assertEquals(0f, connected.call(addon, null, player, 0));
        assertEquals("Unconnected", addon.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).get(0).getString());
        tick(1);
        assertEquals(net.minecraft.world.InteractionResult.SUCCESS, useInAir(player));
        assertEquals("Addon linked to Time Bottle.", lastMessage(player));
        assertEquals(bottle.get(ModDataComponents.BOTTLE_UUID.get()), addon.get(ModDataComponents.LINKED_BOTTLE_UUID.get()));
        assertEquals(1f, connected.call(addon, null, player, 0));
        // The tooltip shows only the first 8 characters of the linked id.
        assertTrue(addon.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).get(0).getString()
                .startsWith("Connected a: " + addon.get(ModDataComponents.LINKED_BOTTLE_UUID.get()).toString().substring(0, 8)));
    }
}
