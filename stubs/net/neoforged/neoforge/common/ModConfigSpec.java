// Stand-in of NeoForge 21.1.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<IntValue> values;

    private ModConfigSpec(List<IntValue> values) { this.values = values; }

    /** Takes each value from the read file: a missing key, or a value outside its range, gets the default. */
    public void acceptConfig(UnmodifiableConfig config) {
        for (IntValue value : values) {
            Object raw = config.get(value.path);
            value.value = raw instanceof Number n && n.longValue() >= value.min && n.longValue() <= value.max ? n.intValue() : value.defaultValue;
        }
    }

    public static class Builder {
        private final List<IntValue> values = new ArrayList<>();

        /**
         * Drops the text here, while NeoForge writes it above the next defined value in the config
         * file.
         */
        public Builder comment(String comment) { return this; }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }

    public static class IntValue implements Supplier<Integer> {
        private final String path;
        private final int defaultValue, min, max;
        private Integer value;

        IntValue(String path, int defaultValue, int min, int max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        @Override
        public Integer get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }
    }
}
