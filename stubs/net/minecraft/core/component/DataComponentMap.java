// Stand-in of Minecraft 1.21.1.
package net.minecraft.core.component;

public interface DataComponentMap {
    class Builder {
    }
}
