/*
 * Runs a powered machine that pulls liquid time fluid from neighbouring blocks into a 64000 mB
 * tank, then spends fluid and energy to add time to a time bottle. The static tick runs only on
 * the server. First it tries to drain up to 200 mB from each adjacent fluid handler. Then it
 * charges the bottle linked by a wireless addon in a player's inventory, or else the bottle in
 * slot 0. Speed and time addons in slots 1-3 scale the costs and the gain. The tank, energy
 * storage and four-slot handler are shared by the capability providers, NBT save/load and the
 * menu's ContainerData view.
 */
package ch.pelrarex.timebottleevolved.common.blockentity;

import ch.pelrarex.timebottleevolved.common.item.TimeBottleItem;
import ch.pelrarex.timebottleevolved.core.config.Config;
import ch.pelrarex.timebottleevolved.core.menu.AdvancedTimeFluidConverterMenu;
import ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities;
import ch.pelrarex.timebottleevolved.core.registries.ModDataComponents;
import ch.pelrarex.timebottleevolved.core.registries.ModFluids;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class AdvancedTimeFluidConverterBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Each provider ignores the side argument, so every face exposes the same storage object.
     */
    public static final ICapabilityProvider<AdvancedTimeFluidConverterBlockEntity, Direction, IEnergyStorage> ENERGY_PROVIDER = (be, side) -> be.energyStorage;
    public static final ICapabilityProvider<AdvancedTimeFluidConverterBlockEntity, Direction, IFluidHandler> FLUID_PROVIDER = (be, side) -> be.fluidTank;
    public static final ICapabilityProvider<AdvancedTimeFluidConverterBlockEntity, Direction, IItemHandler> ITEM_PROVIDER = (be, side) -> be.itemHandler;

    /**
     * The validator admits only fluid that is the same as LIQUID_TIME_SOURCE. onContentsChanged
     * marks the block entity dirty so tank changes are saved.
     */
    private final FluidTank fluidTank = new FluidTank(64000, stack -> stack.getFluid().isSame(ModFluids.LIQUID_TIME_SOURCE.get())) {
        @Override
        protected void onContentsChanged() {
            setChanged();
        }
    };
    private final EnergyStorage energyStorage;
    /**
     * Slot 0 is charged when no wireless link applies. countAddons and findAddon scan only slots
     * 1-3.
     */
    public final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    }; // 0: Bottle, 1-3: Addons

    protected final ContainerData data;

    public AdvancedTimeFluidConverterBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.ADVANCED_TIME_FLUID_CONVERTER_BLOCK_ENTITY.get(), pos, blockState);
        // EnergyStorage takes capacity, max receive and max extract, and all three come from
        // Config.
        this.energyStorage = new EnergyStorage(
                Config.ADVANCED_TIME_CONVERTER_RF_CAPACITY,
                Config.ADVANCED_TIME_CONVERTER_RF_TRANSFER,
                Config.ADVANCED_TIME_CONVERTER_RF_TRANSFER);

        // Gives the menu four ints in this order: fluid amount, tank capacity, stored energy and
        // max energy. Any other index reads as 0, and set does nothing, so menu writes never
        // change machine state.
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                return switch (index) {
                    case 0 -> fluidTank.getFluidAmount();
                    case 1 -> fluidTank.getCapacity();
                    case 2 -> energyStorage.getEnergyStored();
                    case 3 -> energyStorage.getMaxEnergyStored();
                    default -> 0;
                };
            }

            @Override
            public void set(int index, int value) {
                // data is treated as read-only
            }

            @Override
            public int getCount() {
                return 4;
            }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Adv. Time Fluid Converter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int windowId, Inventory inventory, Player player) {
        return new AdvancedTimeFluidConverterMenu(windowId, inventory, this, this.data);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The keys "inventory", "energy" and "fluid" must match the ones read in loadAdditional.
        tag.put("inventory", this.itemHandler.serializeNBT(registries));
        tag.put("energy", this.energyStorage.serializeNBT(registries));
        tag.put("fluid", this.fluidTank.writeToNBT(registries, new CompoundTag()));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        this.energyStorage.deserializeNBT(registries, tag.get("energy"));
        // If the tag has no "fluid" compound, the tank keeps whatever it already holds.
        if (tag.contains("fluid", Tag.TAG_COMPOUND)) {
            this.fluidTank.readFromNBT(registries, tag.getCompound("fluid"));
        }
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput pInput) {
        super.applyImplicitComponents(pInput);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder pComponents) {
        super.collectImplicitComponents(pComponents);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AdvancedTimeFluidConverterBlockEntity be) {
        // Nothing happens on the client; all transfers and conversions run on the server.
        if (level.isClientSide()) return;

        // 1. Accept fluid input from neighbouring blocks
        acceptFluidInput(level, pos, be);

        // 2. Charge the linked bottle wirelessly, otherwise the bottle in slot 0
        if (!handleWirelessCharging(level, be)) {
            // Fluid input runs before conversion, so fluid pulled in this tick can be spent in the
            // same tick.
            convertFluidToTime(be, be.itemHandler.getStackInSlot(0));
        }
    }

    /**
     * For each of the six directions, queries the neighbour's handler on the face that points back
     * at this block. It simulates a 200 mB drain and fills the tank with that. Then it really
     * drains only the amount that fit. Example: the tank has 50 mB free and the neighbour offers
     * 200 mB, so fill returns 50 and only 50 is taken from the neighbour.
     */
    private static void acceptFluidInput(Level level, BlockPos pos, AdvancedTimeFluidConverterBlockEntity be) {
        for (Direction dir : Direction.values()) {
            IFluidHandler source = level.getCapability(
                    Capabilities.FluidHandler.BLOCK,
                    pos.relative(dir),
                    dir.getOpposite()
            );

            if (source != null) {
                // A simulated drain by amount can return any fluid, so the fluid type is checked
                // before filling.
                FluidStack available = source.drain(200, IFluidHandler.FluidAction.SIMULATE);
                if (!available.isEmpty() && available.getFluid().isSame(ModFluids.LIQUID_TIME_SOURCE.get())) {
                    int filled = be.fluidTank.fill(available, IFluidHandler.FluidAction.EXECUTE);
                    if (filled > 0) {
                        source.drain(filled, IFluidHandler.FluidAction.EXECUTE);
                        be.setChanged();
                    }
                }
            }
        }
    }

    /**
     * Returns true once the linked bottle is found, even if convertFluidToTime then does nothing
     * for lack of energy or fluid. Slot 0 is therefore skipped that tick. Only the first wireless
     * addon in slots 1-3 is used.
     */
    private static boolean handleWirelessCharging(Level level, AdvancedTimeFluidConverterBlockEntity be) {
        ItemStack chargeAddon = findAddon(be.itemHandler, ModItems.WIRELESS_CHARGE_ADDON.get());
        UUID targetUUID = chargeAddon.get(ModDataComponents.LINKED_BOTTLE_UUID.get());

        // When no wireless addon is present or it carries no linked UUID, targetUUID is null and
        // slot 0 is used.
        if (targetUUID == null) return false; // Not in wireless mode
        if (level.getServer() == null) return false;

        for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
            // Only each online player's inventory items list is searched, and the first bottle
            // whose BOTTLE_UUID matches is charged.
            for (ItemStack invStack : player.getInventory().items) {
                if (invStack.is(ModItems.TIME_BOTTLE.get())) {
                    UUID invUUID = invStack.get(ModDataComponents.BOTTLE_UUID.get());
                    if (targetUUID.equals(invUUID)) {
                        convertFluidToTime(be, invStack);
                        return true; // Found target, wireless mode is handled
                    }
                }
            }
        }
        return false; // Target bottle not found, fall back to the bottle in slot 0
    }

    /**
     * Converts once per call, only if the stack is a TimeBottleItem, the tank is not empty, energy
     * covers the scaled requirement and the tank holds the scaled fluid cost. Energy is taken only
     * after the fluid check passes, so a failed attempt costs nothing. Example with 2 speed addons
     * and 1 time addon: the speed factor is 2.0, so it uses twice the configured RF and 40 mB. The
     * time factor is 1.25, so it adds (long) 15.0 = 15.
     */
    private static void convertFluidToTime(AdvancedTimeFluidConverterBlockEntity be, ItemStack bottleStack) {
        if (!(bottleStack.getItem() instanceof TimeBottleItem) || be.fluidTank.isEmpty()) {
            return;
        }

        // Get multipliers and calculate base requirement
        float speedMultiplier = getSpeedMultiplier(be.itemHandler);
        float timeMultiplier = getTimeMultiplier(be.itemHandler);

        // The cast truncates, so a fractional product rounds down.
        int baseEnergyRequirement = (int) (Config.ADVANCED_TIME_CONVERTER_RF_CONSUMPTION * speedMultiplier);
        if (be.energyStorage.getEnergyStored() < baseEnergyRequirement) {
            return;
        }

        // Calculate conversion rates
        int baseFluidCost = (int) (20 * speedMultiplier); // Base cost increases with speed
        // With 0-3 time addons this gives 12, 15, 18 or 21.
        long baseTimeGain = (long) (12.0f * timeMultiplier); // Base gain increases with time addons

        if (be.fluidTank.getFluidAmount() >= baseFluidCost) {
            be.energyStorage.extractEnergy(baseEnergyRequirement, false);
            be.fluidTank.drain(baseFluidCost, IFluidHandler.FluidAction.EXECUTE);
            TimeBottleItem.addTime(bottleStack, baseTimeGain);
            be.setChanged();
        }
    }

    /**
     * Counts matching stacks in slots 1-3, not their stack sizes, and caps the result at max.
     */
    private static int countAddons(ItemStackHandler handler, Item item, int max) {
        int count = 0;
        for (int i = 1; i < 4; i++) {
            if (handler.getStackInSlot(i).is(item)) {
                count++;
            }
        }
        return Math.min(count, max);
    }

    /**
     * Returns the first stack in slots 1-3 that matches, or ItemStack.EMPTY if none does.
     */
    private static ItemStack findAddon(ItemStackHandler handler, Item item) {
        for (int i = 1; i < 4; i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (stack.is(item)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    private static float getSpeedMultiplier(ItemStackHandler handler) {
        int speedAddons = countAddons(handler, ModItems.SPEED_ADDON.get(), 3);
        // With 0-3 speed addons the factor is 1.0, 1.5, 2.0 or 2.5, so the fluid cost is 20, 30,
        // 40 or 50 mB.
        return 1.0f + speedAddons * 0.5f; // +50% per addon
    }

    private static float getTimeMultiplier(ItemStackHandler handler) {
        int timeAddons = countAddons(handler, ModItems.TIME_MULTIPLIER_ADDON.get(), 3);
        // With 0-3 time addons the factor is 1.0, 1.25, 1.5 or 1.75.
        return 1.0f + timeAddons * 0.25f; // +25% per addon
    }
}
