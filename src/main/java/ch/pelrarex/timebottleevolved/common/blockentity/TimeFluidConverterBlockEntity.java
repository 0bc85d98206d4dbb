/*
 * Turns liquid-time buckets into stored time on a time bottle. Each server tick first empties a
 * bucket from slot 0 into a 4000 mB tank. It then spends 20 mB of fluid and a configured amount of
 * energy to add 12 ticks to the time bottle in slot 1. The tank, the energy buffer and the
 * two-slot item handler are kept in fields, handed out by the three capability providers and read
 * through the ContainerData for the menu. All three are saved to NBT and loaded back under
 * matching keys.
 */
package ch.pelrarex.timebottleevolved.common.blockentity;

import ch.pelrarex.timebottleevolved.common.item.TimeBottleItem;
import ch.pelrarex.timebottleevolved.core.config.Config;
import ch.pelrarex.timebottleevolved.core.menu.TimeFluidConverterMenu;
import ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities;
import ch.pelrarex.timebottleevolved.core.registries.ModFluids;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TimeFluidConverterBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * The side argument is ignored by all three providers, so every face, and a null side, get the
     * same store object.
     */
    public static final ICapabilityProvider<TimeFluidConverterBlockEntity, Direction, IEnergyStorage> ENERGY_PROVIDER =
            (be, side) -> be.energyStorage;
    public static final ICapabilityProvider<TimeFluidConverterBlockEntity, Direction, IFluidHandler> FLUID_PROVIDER =
            (be, side) -> be.fluidTank;
    public static final ICapabilityProvider<TimeFluidConverterBlockEntity, Direction, IItemHandler> ITEM_PROVIDER =
            (be, side) -> be.itemHandler;
    /**
     * The filter accepts only the liquid-time source fluid, so fills of the flowing variant or any
     * other fluid are refused. onContentsChanged marks the block entity dirty so a changed level
     * is saved.
     */
    private final FluidTank fluidTank = new FluidTank(4000, stack -> stack.getFluid().isSame(ModFluids.LIQUID_TIME_SOURCE.get())) {
        @Override
        protected void onContentsChanged() {
            setChanged();
        }
    };
    private final EnergyStorage energyStorage;
    /**
     * Slot 0 accepts only liquid-time buckets and slot 1 only time bottles. The tick puts the
     * empty bucket back into slot 0 with setStackInSlot, not through insertItem.
     */
    public final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.is(ModItems.LIQUID_TIME_BUCKET.get());
                case 1 -> stack.getItem() instanceof TimeBottleItem;
                default -> false;
            };
        }
    };
    protected final ContainerData data;

    public TimeFluidConverterBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.TIME_FLUID_CONVERTER_BLOCK_ENTITY.get(), pPos, pBlockState);
        // Capacity and the transfer limit come from config, and the same limit applies to both
        // receiving and extracting.
        this.energyStorage = new EnergyStorage(Config.TIME_CONVERTER_RF_CAPACITY, Config.TIME_CONVERTER_RF_TRANSFER, Config.TIME_CONVERTER_RF_TRANSFER);
        // Exposes four read-only values to the menu: fluid amount, tank capacity, stored energy
        // and maximum energy. Any other index reads as 0, and writes through set are dropped.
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
            public void set(int pIndex, int pValue) {
            }
            @Override
            public int getCount() {
                return 4;
            }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Time Fluid Converter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new TimeFluidConverterMenu(pContainerId, pPlayerInventory, this, data);
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        // These keys must match the ones read back in loadAdditional.
        pTag.put("inventory", itemHandler.serializeNBT(pRegistries));
        pTag.put("energy", energyStorage.serializeNBT(pRegistries));
        pTag.put("fluid", fluidTank.writeToNBT(pRegistries, new CompoundTag()));
    }

    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);
        itemHandler.deserializeNBT(pRegistries, pTag.getCompound("inventory"));
        energyStorage.deserializeNBT(pRegistries, pTag.get("energy"));
        // Without a saved fluid compound the tank stays as constructed, which is empty.
        if (pTag.contains("fluid", Tag.TAG_COMPOUND)) {
            fluidTank.readFromNBT(pRegistries, pTag.getCompound("fluid"));
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TimeFluidConverterBlockEntity be) {
        if (level.isClientSide) return;
        // The compound assignment always evaluates the right-hand call, so a bottle can be charged
        // in the same tick a bucket is emptied.
        boolean changed = emptyBucketIntoTank(be);
        changed |= chargeBottleFromTank(be);
        if (changed) {
            be.setChanged();
        }
    }

    private static boolean emptyBucketIntoTank(TimeFluidConverterBlockEntity be) {
        ItemStack inputStack = be.itemHandler.getStackInSlot(0);
        final int bucketVolume = 1000;
        // The bucket is emptied only when a full 1000 mB fits. With a 4000 mB tank holding 3020
        // mB, the bucket waits until one bottle charge drains 20 mB and brings the tank to 3000.
        // After that, slot 0 holds an empty bucket and the check fails until a new liquid bucket
        // is placed.
        if (inputStack.is(ModItems.LIQUID_TIME_BUCKET.get()) && be.fluidTank.getSpace() >= bucketVolume) {
            be.fluidTank.fill(new FluidStack(ModFluids.LIQUID_TIME_SOURCE.get(), bucketVolume), IFluidHandler.FluidAction.EXECUTE);
            be.itemHandler.setStackInSlot(0, new ItemStack(Items.BUCKET));
            return true;
        }
        return false;
    }

    private static boolean chargeBottleFromTank(TimeFluidConverterBlockEntity be) {
        ItemStack bottleStack = be.itemHandler.getStackInSlot(1);
        if (!(bottleStack.getItem() instanceof TimeBottleItem)) return false;

        final int energyCost = Config.TIME_CONVERTER_RF_CONSUMPTION;
        final int fluidCost = 20;
        // Each charge turns 20 mB into 12 ticks. A full 1000 mB bucket therefore gives 50 charges,
        // which is 600 ticks or 30 seconds of stored time.
        final long ticksProduced = 12L;

        boolean hasEnoughEnergy = be.energyStorage.getEnergyStored() >= energyCost;
        boolean hasEnoughFluid = be.fluidTank.getFluidAmount() >= fluidCost;

        // Both energy and fluid must cover a whole charge, otherwise nothing is spent and false is
        // returned.
        if (hasEnoughEnergy && hasEnoughFluid) {
            be.energyStorage.extractEnergy(energyCost, false);
            be.fluidTank.drain(fluidCost, IFluidHandler.FluidAction.EXECUTE);
            TimeBottleItem.addTime(bottleStack, ticksProduced);
            be.setChanged();
            return true;
        }

        return false;
    }
}
