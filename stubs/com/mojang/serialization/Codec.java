// Stand-in of DataFixerUpper's serialization.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.nbt.*;

public interface Codec<A> {
    Codec<String> STRING = of(StringTag::valueOf, t -> cast(t, StringTag.class).getAsString());
    Codec<Integer> INT = of(IntTag::valueOf, t -> cast(t, NumericTag.class).getAsInt());
    Codec<Long> LONG = of(LongTag::valueOf, t -> cast(t, NumericTag.class).getAsLong());
    /**
     * Unlike DataFixerUpper's Codec, this stub works only on NBT tags, with no DynamicOps, and a
     * failed decode throws IllegalArgumentException instead of returning an error DataResult.
     */
    Tag encode(A value);
    A decode(Tag tag);
    static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            public Tag encode(A value) { return encoder.apply(value); }
            public A decode(Tag tag) { return decoder.apply(tag); }
        };
    }
    private static <T> T cast(Tag tag, Class<T> type) {
        if (type.isInstance(tag)) return type.cast(tag);
        throw new IllegalArgumentException("Not a " + type.getSimpleName() + ": " + tag);
    }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return Codec.<S>of(s -> encode(from.apply(s)), t -> to.apply(decode(t)));
    }
    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).collect(Collectors.toCollection(ListTag::new)),
                t -> cast(t, ListTag.class).stream().map(this::decode).toList());
    }
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
