// Stand-in of Minecraft 1.21.1.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    /**
     * Holds no registry name, unlike the game's keys, which pair a registry with a location.
     */
    public static <T> ResourceKey<T> create(String path) { return new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", path)); }
}
