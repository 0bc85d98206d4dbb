// Stand-in of DataFixerUpper's serialization.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;

public final class RecordCodecBuilder<O, F> {
    private final String name;
    private final Codec<F> codec;
    private final Function<O, F> getter;
    public RecordCodecBuilder(String name, Codec<F> codec, Function<O, F> getter) { this.name = name; this.codec = codec; this.getter = getter; }
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
    private void write(CompoundTag tag, O o) { tag.put(name, codec.encode(getter.apply(o))); }
    private F read(CompoundTag tag) { return codec.decode(tag.get(name)); }

    public static final class Instance<O> {
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) { return new P2<>(a, b); }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            // Encodes only to a CompoundTag, and non-compound input throws here, where
            // DataFixerUpper's codecs return an error DataResult instead.
            return Codec.of(o -> {
                CompoundTag tag = new CompoundTag();
                a.write(tag, o);
                b.write(tag, o);
                return tag;
            }, t -> {
                if (t instanceof CompoundTag tag) return constructor.apply(a.read(tag), b.read(tag));
                throw new IllegalArgumentException("Not a CompoundTag: " + t);
            });
        }
    }
}
