package ui;

import app.network.ChatRequestSender;

/**
 * Posted 50 ms after a streamed answer ends or is stopped (kind 1): the stop request has been served,
 * so the stop flag is cleared.
 */
public final class DelayedTask implements Runnable {
	public final int kind;

	public DelayedTask(int kind) {
		this.kind = kind;
	}

	@Override
	public void run() {
		ChatRequestSender.isReady = false;
	}
}
