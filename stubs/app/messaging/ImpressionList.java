package app.messaging;

import java.util.List;

/** Stand-in for In-App Messaging's CampaignImpressionList: the impressions stored so far. */
public final class ImpressionList {
	private final List<ImpressionRecord> items;

	public ImpressionList(List<ImpressionRecord> items) {
		this.items = items;
	}

	public List<ImpressionRecord> getItems() {
		return items;
	}
}
