/*
 * A server-ticked block that, every few hundred ticks while it holds enough energy, finds nearby
 * non-player entities and removes them. It turns their summed age in ticks into LIQUID_TIME_SOURCE
 * fluid in a 64000 mB tank, and on each tick call it pushes stored fluid into neighbouring fluid
 * handlers. Addon items in its four-slot inventory tune the cycle: speed addons shorten the
 * interval, range addons widen the search box, extractor addons raise the per-cycle entity cap,
 * and time multiplier addons scale both fluid output and energy cost. The static providers expose
 * energy, fluid and items to other blocks, and a read-only ContainerData feeds tank and energy
 * levels to the menu.
 */
package ch.pelrarex.timebottleevolved.common.blockentity;

import ch.pelrarex.timebottleevolved.core.config.Config;
import ch.pelrarex.timebottleevolved.core.menu.AdvancedEntityDetectorMenu;
import ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities;
import ch.pelrarex.timebottleevolved.core.registries.ModFluids;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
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

public class AdvancedEntityDetectorBlockEntity extends BlockEntity implements MenuProvider
{
    /**
     * Each provider ignores the queried side, so every face exposes the same energy store, tank
     * and addon inventory.
     */
    public static final ICapabilityProvider<AdvancedEntityDetectorBlockEntity, Direction, IEnergyStorage> ENERGY_PROVIDER =
            (be, side) -> be.energyStorage;

    public static final ICapabilityProvider<AdvancedEntityDetectorBlockEntity, Direction, IFluidHandler> FLUID_PROVIDER =
            (be, side) -> be.fluidTank;

    public static final ICapabilityProvider<AdvancedEntityDetectorBlockEntity, Direction, IItemHandler> ITEM_PROVIDER =
            (be, side) -> be.itemHandler;

    /**
     * Accepts only LIQUID_TIME_SOURCE, up to 64000 mB. Calling setChanged on every content change
     * marks the block entity so the new amount is saved.
     */
    private final FluidTank fluidTank = new FluidTank(64000, stack -> stack.getFluid().isSame(ModFluids.LIQUID_TIME_SOURCE.get())) {
        @Override
        protected void onContentsChanged() {
            setChanged();
        }
    };
    private final EnergyStorage energyStorage;

    /**
     * Addon slots. Slot order does not matter, since countAddons scans all four.
     */
    public final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    protected final ContainerData data;

    /**
     * Counts ticks toward the next absorption cycle. It only advances while energy suffices, and
     * it is not saved, so it restarts at zero after a reload.
     */
    private int tickCounter = 0;

    public AdvancedEntityDetectorBlockEntity(BlockPos pPos, BlockState pBlockState)
    {
        super(ModBlockEntities.ADVANCED_ENTITY_DETECTOR_BLOCK_ENTITY.get(), pPos, pBlockState);
        // Capacity, max receive and max extract come from Config, and receive and extract share
        // one limit.
        this.energyStorage = new EnergyStorage(Config.ADVANCED_ENTITY_DETECTOR_RF_CAPACITY, Config.ADVANCED_ENTITY_DETECTOR_RF_TRANSFER, Config.ADVANCED_ENTITY_DETECTOR_RF_TRANSFER);
        // Exposes four values to the menu: 0 is fluid amount, 1 is tank capacity, 2 is stored
        // energy and 3 is max energy. set ignores writes, and unknown indices read 0.
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                return switch (index) {
                    case 0 -> AdvancedEntityDetectorBlockEntity.this.fluidTank.getFluidAmount();
                    case 1 -> AdvancedEntityDetectorBlockEntity.this.fluidTank.getCapacity();
                    case 2 -> AdvancedEntityDetectorBlockEntity.this.energyStorage.getEnergyStored();
                    case 3 -> AdvancedEntityDetectorBlockEntity.this.energyStorage.getMaxEnergyStored();
                    default -> 0;
                };
            }
            @Override
            public void set(int index, int value) {}
            @Override
            public int getCount() { return 4; }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Adv. Entity Detector");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new AdvancedEntityDetectorMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries)
    {
        super.saveAdditional(pTag, pRegistries);
        // The keys inventory, energy and fluid must match those read in loadAdditional.
        pTag.put("inventory", itemHandler.serializeNBT(pRegistries));
        pTag.put("energy", energyStorage.serializeNBT(pRegistries));
        pTag.put("fluid", fluidTank.writeToNBT(pRegistries, new CompoundTag()));
    }

    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries)
    {
        super.loadAdditional(pTag, pRegistries);
        itemHandler.deserializeNBT(pRegistries, pTag.getCompound("inventory"));
        energyStorage.deserializeNBT(pRegistries, pTag.get("energy"));
        // The fluid is read only when its key is present; otherwise the tank keeps its constructed
        // state.
        if (pTag.contains("fluid")) {
            fluidTank.readFromNBT(pRegistries, pTag.getCompound("fluid"));
        }
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
    }

    /**
     * Server only. The absorption cycle runs first, then any stored fluid is offered to neighbours
     * in the same tick.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, AdvancedEntityDetectorBlockEntity be)
    {
        if (level.isClientSide()) {
            return;
        }
        runEntityAbsorptionCycle(level, pos, be);
        if (be.fluidTank.getFluidAmount() > 0) {
            exportFluid(level, pos, be);
        }
    }

    private static void runEntityAbsorptionCycle(Level level, BlockPos pos, AdvancedEntityDetectorBlockEntity be)
    {
        // Bonuses are recomputed from the current inventory on every tick, so inserting or
        // removing an addon takes effect immediately.
        float speedMultiplier = getSpeedMultiplier(be.itemHandler);
        int extraRange = getRangeBonus(be.itemHandler);
        int extraEntities = getEntityBonus(be.itemHandler);
        float timeMultiplier = getTimeMultiplier(be.itemHandler);

        // The cost is the configured consumption times the time multiplier, truncated to int; for
        // example, consumption 1000 with one time addon (1.9) needs 1900 RF. The check comes
        // before the counter moves, so an underpowered detector gains no progress.
        int energyRequirement = (int) (Config.ADVANCED_ENTITY_DETECTOR_RF_CONSUMPTION * timeMultiplier);
        if (be.energyStorage.getEnergyStored() < energyRequirement) {
            return;
        }

        be.tickCounter++;
        // The interval is 600 ticks divided by the speed multiplier, so 0 to 3 speed addons give
        // 600, 400, 300 or 240 ticks.
        if (be.tickCounter < 600.0f / speedMultiplier) { // Base check interval is 600 ticks, shortened by speed addons
            return;
        }
        be.tickCounter = 0;

        // When the tank is full the scan is skipped, but the counter has already been reset, so
        // the next attempt waits a full interval.
        if (be.fluidTank.getSpace() > 0)
        {
            int detectionRange = Config.detectionRange + extraRange;
            // inflate grows the one-block box by detectionRange on every side; for example, range
            // 8 covers a 17-block cube centred on this block.
            AABB detectionArea = new AABB(pos).inflate(detectionRange);

            List<Entity> foundEntities = level.getEntitiesOfClass(Entity.class, detectionArea, entity -> !(entity instanceof Player));

            if (!foundEntities.isEmpty())
            {
                // Takes at most maxEntitiesPerCheck plus 5 per extractor addon (up to +15), in the
                // order getEntitiesOfClass returned them.
                int entitiesToProcessCount = Math.min(foundEntities.size(), Config.maxEntitiesPerCheck + extraEntities);
                List<Entity> entitiesToProcess = foundEntities.subList(0, entitiesToProcessCount);

                long totalTicksAbsorbed = 0;
                for (Entity entity : entitiesToProcess) {
                    // Each entity adds its age in ticks and is removed, whether or not any fluid
                    // is produced afterwards.
                    totalTicksAbsorbed += entity.tickCount;
                    entity.discard();
                }

                // Integer division comes first. For example, 1200 absorbed ticks give 100, times
                // 20 is 2000 mB, and times 1.9 with one time addon is 3800 mB; totals under 12
                // ticks give 0.
                int fluidToProduce = (int) ((totalTicksAbsorbed / 12) * 20 * timeMultiplier);
                // Energy is spent only when some fluid is made, and fill stores at most the tank's
                // remaining space.
                if (fluidToProduce > 0) {
                    be.energyStorage.extractEnergy(energyRequirement, false);
                    be.fluidTank.fill(new FluidStack(ModFluids.LIQUID_TIME_SOURCE.get(), fluidToProduce), IFluidHandler.FluidAction.EXECUTE);
                    be.setChanged();
                }
            }
        }
    }

    private static void exportFluid(Level level, BlockPos pos, AdvancedEntityDetectorBlockEntity be)
    {
        // Offers up to 200 mB per side per call, visiting directions in Direction.values() order,
        // so earlier sides are served first when the tank runs low.
        int exportRate = 200;
        if (be.fluidTank.getFluidAmount() <= 0) return;
        for (Direction direction : Direction.values())
        {
            BlockEntity adjacentBE = level.getBlockEntity(pos.relative(direction));
            // Only positions holding a block entity are queried, and the capability is taken from
            // the neighbour's face that points back at this block.
            if (adjacentBE != null)
            {
                // Recupera la capability dal blocco adiacente, non da sé stesso.
                IFluidHandler targetHandler = level.getCapability(Capabilities.FluidHandler.BLOCK, pos.relative(direction), direction.getOpposite());

                if (targetHandler != null) {
                    // Simulating first offers only what the tank actually holds. The real drain
                    // below removes exactly what the neighbour accepted, so the tank keeps
                    // whatever the neighbour refuses.
                    FluidStack simulatedDrain = be.fluidTank.drain(exportRate, IFluidHandler.FluidAction.SIMULATE);
                    if (!simulatedDrain.isEmpty()) {
                        int filledAmount = targetHandler.fill(simulatedDrain, IFluidHandler.FluidAction.EXECUTE);
                        if (filledAmount > 0) {
                            be.fluidTank.drain(filledAmount, IFluidHandler.FluidAction.EXECUTE);
                            be.setChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts matching slots, not items, so a slot holding several addons counts once. With four
     * slots the result is at most 4 before the cap is applied.
     */
    private static int countAddons(ItemStackHandler handler, Item addonItem, int maxCount) {
        int count = 0;
        for (int i = 0; i < handler.getSlots(); i++) {
            if (handler.getStackInSlot(i).is(addonItem)) {
                count++;
            }
        }
        return Math.min(count, maxCount);
    }

    private static float getSpeedMultiplier(ItemStackHandler handler) {
        int addonCount = countAddons(handler, ModItems.SPEED_ADDON.get(), 3);
        // 0 to 3 speed addons give a multiplier of 1.0, 1.5, 2.0 or 2.5.
        return 1.0f + (addonCount * 0.5f);
    }

    private static int getRangeBonus(ItemStackHandler handler) {
        // Each range addon adds one block of range, capped at 3.
        return countAddons(handler, ModItems.RANGE_ADDON.get(), 3);
    }

    private static int getEntityBonus(ItemStackHandler handler) {
        return countAddons(handler, ModItems.ENTITY_EXTRACTOR_ADDON.get(), 3) * 5;
    }

    private static float getTimeMultiplier(ItemStackHandler handler) {
        // The cap of 10 cannot be reached with four slots; 1 to 4 addons give about 1.9, 2.8, 3.7
        // or 4.6.
        int addonCount = countAddons(handler, ModItems.TIME_MULTIPLIER_ADDON.get(), 10);
        return 1.0f + (addonCount * 0.9f);
    }
}
