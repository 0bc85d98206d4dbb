// Stand-in of NeoForge 21.1.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceLocation id;
    private R value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    /**
     * Unlike NeoForge's lazy registry lookup, only this call binds the value.
     */
    void bind(R value) { this.value = value; }

    /** The registered value; before its registry's RegisterEvent it is not there yet. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return (T) value;
    }

    @Override
    public R value() { return get(); }

    public ResourceLocation getId() { return id; }
}
