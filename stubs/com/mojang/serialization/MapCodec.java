// Stand-in of DataFixerUpper's serialization.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/**
 * Holds only a field name and codec, with none of DataFixerUpper's DynamicOps-based encoding.
 */
public final class MapCodec<A> {
    final String name;
    final Codec<A> codec;
    MapCodec(String name, Codec<A> codec) { this.name = name; this.codec = codec; }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(name, codec, getter); }
}
