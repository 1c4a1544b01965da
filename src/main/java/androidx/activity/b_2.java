package androidx.activity;

/**
 * The app's R8-merged UI runnables, under the name their callers use: the kind picks the body.
 * 21: the chat answer has finished (ChatFragment); 22 and 23: the geo lookup failed (LoginActivity).
 */
public final class b_2 implements Runnable {
	public final Object target;
	public final int kind;

	public b_2(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
			case 21:
				// answer finished: filled by the chat screen's owner
				return;
			case 22:
				// geo lookup answered without success: filled by the login owner
				return;
			default:
				// 23, geo lookup failed: filled by the login owner
				return;
		}
	}
}
