// Stand-in of NeoForge 21.1.
package net.neoforged.fml.config;

import java.util.Locale;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type getType, ModConfigSpec getSpec, ModContainer container) {
    public enum Type { COMMON, CLIENT, SERVER }

    public String getModId() { return container.getModId(); }

    public String getFileName() { return getModId() + "-" + getType.name().toLowerCase(Locale.ROOT) + ".toml"; }
}
