// Stand-in for DataFixerUpper's RecordCodecBuilder, for a record of one field.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.function.Function;

public record RecordCodecBuilder<O, F>(Codec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
		return new Codec<>(value -> field.encode().apply(getter.apply(value)), data -> constructor.apply(field.decode().apply(data)));
	}

	public record Instance<O>() {
		/**
		 * One field only here; DataFixerUpper's group takes up to sixteen.
		 */
		public <F> RecordCodecBuilder<O, F> group(RecordCodecBuilder<O, F> field) {
			return field;
		}
	}
}
