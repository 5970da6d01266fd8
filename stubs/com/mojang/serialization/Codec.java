// Stand-in for DataFixerUpper's Codec: turns a value into plain data and back.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

public record Codec<A>(Function<A, Object> encode, Function<Object, A> decode) {
	public static final Codec<Boolean> BOOL = new Codec<>(value -> value, data -> (Boolean) data);

	/**
	 * Returns a plain Codec here; DataFixerUpper's fieldOf gives a MapCodec.
	 */
	public Codec<A> fieldOf(String name) {
		return new Codec<>(value -> Map.of(name, encode.apply(value)), data -> decode.apply(((Map<?, ?>) data).get(name)));
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}
}
