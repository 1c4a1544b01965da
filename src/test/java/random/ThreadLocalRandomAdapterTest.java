package random;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ThreadLocalRandomAdapter as Kotlin's Random calls it. Under Robolectric: Kotlin's platform
 * check reads android.os.Build, which only the Robolectric sandbox can initialise.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadLocalRandomAdapterTest {
	@Test
	public void drawsInRange() {
		kotlin.random.Random random = new ThreadLocalRandomAdapter();
		for (int i = 0; i < 200; i++) {
			int value = random.nextInt(5, 8);
			assertTrue(value >= 5 && value < 8);
			long wide = random.nextLong(10L, 12L);
			assertTrue(wide == 10L || wide == 11L);
		}
	}
}
