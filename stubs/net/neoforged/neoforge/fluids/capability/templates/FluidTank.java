// Stand-in of NeoForge 21.1.
package net.neoforged.neoforge.fluids.capability.templates;

import java.util.function.Predicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    protected FluidStack fluid = FluidStack.EMPTY;
    protected int capacity;
    protected Predicate<FluidStack> validator = stack -> true;

    public FluidTank(int capacity) { this.capacity = capacity; }

    public FluidTank(int capacity, Predicate<FluidStack> validator) {
        this(capacity);
        this.validator = validator;
    }

    public FluidStack getFluid() { return fluid; }

    public int getFluidAmount() { return fluid.getAmount(); }

    public int getCapacity() { return capacity; }

    public int getSpace() { return Math.max(0, capacity - fluid.getAmount()); }

    public boolean isEmpty() { return fluid.isEmpty(); }

    /** Takes what fits of a valid resource when the tank is empty or holds the same fluid. */
    @Override
    public int fill(FluidStack resource, FluidAction action) {
        // Compares only the fluid here; NeoForge's FluidTank also requires equal data components
        // before it adds to what it holds.
        if (resource.isEmpty() || !validator.test(resource) || !fluid.isEmpty() && fluid.getFluid() != resource.getFluid()) return 0;
        int filled = Math.min(getSpace(), resource.getAmount());
        if (action.execute() && filled > 0) {
            if (fluid.isEmpty()) fluid = resource.copyWithAmount(filled);
            else fluid.grow(filled);
            onContentsChanged();
        }
        return filled;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        int drained = Math.min(maxDrain, fluid.getAmount());
        if (drained <= 0) return FluidStack.EMPTY;
        FluidStack result = fluid.copyWithAmount(drained);
        if (action.execute()) {
            fluid.shrink(drained);
            if (fluid.isEmpty()) fluid = FluidStack.EMPTY;
            onContentsChanged();
        }
        return result;
    }

    protected void onContentsChanged() {
    }

    public CompoundTag writeToNBT(HolderLookup.Provider registries, CompoundTag tag) {
        if (!fluid.isEmpty()) tag.put("Fluid", fluid.save(registries));
        return tag;
    }

    public FluidTank readFromNBT(HolderLookup.Provider registries, CompoundTag tag) {
        fluid = FluidStack.parseOptional(registries, tag.getCompound("Fluid"));
        return this;
    }
}
