/*
 * Returns the Random held by its RandomThreadLocal field, casting the stored object.
 */
package util.random;

import java.util.Random;

public final class RandomHolder extends RandomSourceBase {
	
	public final RandomThreadLocal randomThreadLocal = new RandomThreadLocal();

	@Override
	public Random getRandom() {
		Object ret = randomThreadLocal.get();
		return (Random) ret;
	}
}
