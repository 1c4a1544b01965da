package app.config.fetch;

import app.campaigns.TriggeredMessage;

import io.reactivex.functions.Predicate;

/** Stand-in for In-App Messaging's campaign filter lambda (kind 2): a test device sees every campaign, others only active ones. */
public final class ExecutorHolder implements Predicate {
	public final StreamManager streamManager;
	public final int kind;

	public ExecutorHolder(StreamManager streamManager, int kind) {
		this.streamManager = streamManager;
		this.kind = kind;
	}

	@Override
	public boolean test(Object campaign) {
		return streamManager.isDeviceInTestMode() || streamManager.isActive((TriggeredMessage) campaign);
	}
}
