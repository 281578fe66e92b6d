/*
 * Abstract source of random ints whose shared default comes from the platform implementation once,
 * at class load. Its companion is itself a RandomSource that forwards both methods to that
 * default.
 */
package util.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import platform.PlatformSupport;

public abstract class RandomSource {
	public static final Companion companion = new Companion(null);
	/**
	 * The companion is built first but reads DEFAULT only when its methods run.
	 */
	public static final RandomSource DEFAULT = PlatformSupport.implementation.defaultRandom(); // Default

	public static final class Companion extends RandomSource implements Serializable {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public Companion() {

		}

		@Override
		public int nextInt() {
			return RandomSource.getDefault().nextInt();
		}

		@Override
		public int nextIntUntil(int until) {
			return RandomSource.getDefault().nextIntUntil(until);
		}
	}

	public static final RandomSource getDefault() {
		return RandomSource.DEFAULT;
	}

	public abstract int nextInt();

	public abstract int nextIntUntil(int until);
}
