package app.config.fetch;

import app.campaigns.TriggeredMessage;

import io.reactivex.Maybe;

/**
 * Stand-in for In-App Messaging's InAppMessageStreamManager, the members its campaign pipeline
 * reads: whether the device is a test device, the clock, and the message for a triggered campaign.
 */
public class StreamManager {
	public final boolean testDevice;
	public final long nowMillis;

	public StreamManager(boolean testDevice, long nowMillis) {
		this.testDevice = testDevice;
		this.nowMillis = nowMillis;
	}

	public boolean isDeviceInTestMode() {
		return testDevice;
	}

	public boolean isActive(TriggeredMessage campaign) {
		return campaign.startMillis <= nowMillis && nowMillis < campaign.endMillis;
	}

	public static boolean containsTriggeringCondition(String event, TriggeredMessage campaign) {
		return campaign.triggers.contains(event);
	}

	/** The campaign to show for the event. */
	public Maybe triggeredInAppMessage(TriggeredMessage campaign, String event) {
		return Maybe.just(campaign);
	}
}
