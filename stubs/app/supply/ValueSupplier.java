package app.supply;

import java.util.Comparator;

import app.campaigns.TriggeredMessage;

/** Stand-in for In-App Messaging's compareByPriority (kind 15): test campaigns first, then the lower priority value. */
public final class ValueSupplier implements Comparator {
	public final int kind;

	public ValueSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public int compare(Object first, Object second) {
		TriggeredMessage a = (TriggeredMessage) first;
		TriggeredMessage b = (TriggeredMessage) second;
		if (a.testCampaign != b.testCampaign) {
			return a.testCampaign ? -1 : 1;
		}
		return Integer.compare(a.priority, b.priority);
	}
}
