// Stand-in of NeoForge 21.1.
package net.neoforged.neoforge.fluids;

import java.util.function.Consumer;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;

/**
 * Keeps only four properties; the real type also has temperature, rarity, sounds and more.
 */
public class FluidType {
    private final Properties properties;

    public FluidType(Properties properties) { this.properties = properties; }

    public int getLightLevel() { return properties.lightLevel; }

    public int getDensity() { return properties.density; }

    public int getViscosity() { return properties.viscosity; }

    public boolean canSwim() { return properties.canSwim; }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public static final class Properties {
        private int lightLevel, density = 1000, viscosity = 1000;
        private boolean canSwim = true;

        public static Properties create() { return new Properties(); }

        public Properties lightLevel(int level) { lightLevel = level; return this; }

        public Properties density(int density) { this.density = density; return this; }

        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }

        public Properties canSwim(boolean canSwim) { this.canSwim = canSwim; return this; }
    }
}
