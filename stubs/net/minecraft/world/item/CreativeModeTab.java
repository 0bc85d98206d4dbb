// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder builder;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return builder.title; }

    /**
     * Calls the supplier on each read; the game builds the icon once and caches it.
     */
    public ItemStack getIconItem() { return builder.icon.get(); }

    public List<ResourceKey<CreativeModeTab>> tabsBefore() { return builder.tabsBefore; }

    /** Runs the tab's generator; its entries are then read from getDisplayItems. */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Duplicates are kept here; the game throws when a tab adds the same stack twice.
        builder.displayItems.accept(parameters, item -> displayItems.add(new ItemStack(item)));
    }

    public List<ItemStack> getDisplayItems() { return displayItems; }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public interface Output {
        void accept(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private List<ResourceKey<CreativeModeTab>> tabsBefore = List.of();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private Component title = Component.empty();
        private DisplayItemsGenerator displayItems = (parameters, output) -> {};

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { tabsBefore = List.of(tabs); return this; }

        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        public Builder title(Component title) { this.title = title; return this; }

        public Builder displayItems(DisplayItemsGenerator generator) { displayItems = generator; return this; }

        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
