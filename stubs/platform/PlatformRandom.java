package platform;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

/**
 * Stand-in for Kotlin's kotlin.random.AbstractPlatformRandom under the name the code extends: its
 * nextInt(from, until) and getImpl() are the subclass's nextInt2 and current2.
 */
public abstract class PlatformRandom extends AbstractPlatformRandom {
	public abstract int nextInt2(int origin, int bound);

	public abstract Random current2();

	@Override
	public int nextInt(int from, int until) {
		return nextInt2(from, until);
	}

	@Override
	public Random getImpl() {
		return current2();
	}
}
