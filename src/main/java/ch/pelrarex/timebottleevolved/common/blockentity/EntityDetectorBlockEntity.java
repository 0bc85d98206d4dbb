/*
 * Runs a powered block that, every configured interval, removes non-player entities around itself.
 * It turns their summed age in ticks into liquid time fluid in a 32000 mB tank. The interval
 * counter advances only while stored energy covers one scan's consumption. No scan happens while
 * the tank is full. Tank and energy are exposed through capability providers, saved to NBT and
 * mirrored read-only to the menu. drainFluidToBucket removes fluid in 1000 mB units.
 */
package ch.pelrarex.timebottleevolved.common.blockentity;

import ch.pelrarex.timebottleevolved.core.config.Config;
import ch.pelrarex.timebottleevolved.core.menu.EntityDetectorMenu;
import ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities;
import ch.pelrarex.timebottleevolved.core.registries.ModFluids;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.Nullable;

public class EntityDetectorBlockEntity extends BlockEntity implements MenuProvider {

    public static final ICapabilityProvider<EntityDetectorBlockEntity, Direction, IEnergyStorage> ENERGY_PROVIDER = (be, side) -> be.energyStorage;
    /**
     * Both providers ignore the side and return the same storage on every face.
     */
    public static final ICapabilityProvider<EntityDetectorBlockEntity, Direction, IFluidHandler> FLUID_PROVIDER = (be, side) -> be.fluidTank;

    /**
     * The counter is not written to NBT, so it restarts from 0 each time the block entity is
     * created.
     */
    private int tickCounter = 0;
    private final FluidTank fluidTank = new FluidTank(32000, stack -> stack.getFluid().isSame(ModFluids.LIQUID_TIME_SOURCE.get())) {
        @Override
        protected void onContentsChanged() {
            setChanged();
        }
    };
    private final EnergyStorage energyStorage;

    /**
     * Index order is fluid amount, capacity, stored energy and max energy. set is a no-op.
     */
    protected final ContainerData data = new ContainerData() {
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

    public EntityDetectorBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.ENTITY_DETECTOR_BLOCK_ENTITY.get(), pos, blockState);
        this.energyStorage = new EnergyStorage(
                Config.ENTITY_DETECTOR_RF_CAPACITY,
                Config.ENTITY_DETECTOR_RF_TRANSFER,
                Config.ENTITY_DETECTOR_RF_TRANSFER
        );
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Entity Detector");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int windowId, Inventory inventory, Player player) {
        return new EntityDetectorMenu(windowId, inventory, this, this.data);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("energy", this.energyStorage.serializeNBT(registries));
        tag.put("fluid", this.fluidTank.writeToNBT(registries, new CompoundTag()));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // The "energy" and "fluid" keys must match those written in saveAdditional. A missing
        // fluid compound leaves the tank unchanged.
        this.energyStorage.deserializeNBT(registries, tag.get("energy"));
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

    public static void tick(Level level, BlockPos pos, BlockState state, EntityDetectorBlockEntity be) {
        if (level.isClientSide) return;

        // Check for requirements before incrementing counter
        if (be.energyStorage.getEnergyStored() < Config.ENTITY_DETECTOR_RF_CONSUMPTION) {
            return;
        }

        be.tickCounter++;
        // The counter resets once it reaches the interval. Example: with an interval of 20, a scan
        // runs on every 20th powered tick.
        if (be.tickCounter < Config.checkIntervalTicks) {
            return;
        }
        be.tickCounter = 0;

        // Don't scan for entities if the tank is full
        if (be.fluidTank.getSpace() <= 0) {
            return;
        }

        int radius = Config.detectionRange;
        // AABB(pos) covers the single block, and inflate grows it by radius on every side. A
        // radius of 5 gives an 11x11x11 region.
        AABB area = new AABB(pos).inflate(radius);

        // Find all entities that are not players
        List<Entity> entities = level.getEntitiesOfClass(Entity.class, area, entity -> !(entity instanceof Player));

        if (!entities.isEmpty()) {
            // Only the first maxEntitiesPerCheck entities, in list order, are consumed.
            int count = Math.min(entities.size(), Config.maxEntitiesPerCheck);
            List<Entity> toRemove = entities.subList(0, count);

            long totalTicks = 0;
            for (Entity entity : toRemove) {
                totalTicks += entity.tickCount;
                // Entities are discarded before the fluid amount is known, so they are removed
                // even when no fluid results. fill stores at most the tank's free space, and any
                // excess is not stored.
                entity.discard();
            }

            // Conversion: 20 mB for every 12 entity ticks
            int fluidToAdd = (int) ((totalTicks / 12) * 20);

            if (fluidToAdd > 0) {
                // Energy is charged once per scan that yields fluid, however many entities were
                // removed.
                be.energyStorage.extractEnergy(Config.ENTITY_DETECTOR_RF_CONSUMPTION, false);
                be.fluidTank.fill(new FluidStack(ModFluids.LIQUID_TIME_SOURCE.get(), fluidToAdd), IFluidHandler.FluidAction.EXECUTE);
                be.setChanged();
            }
        }
    }

    /**
     * Removes exactly 1000 mB and returns true only when at least that much is stored; otherwise
     * the tank is unchanged and it returns false.
     */
    public boolean drainFluidToBucket() {
        if (this.fluidTank.getFluidAmount() >= 1000) {
            this.fluidTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
            this.setChanged();
            return true;
        }
        return false;
    }
}
