package app.messaging;

/** Stand-in for In-App Messaging's CampaignImpression: one campaign shown at one time. */
public final class ImpressionRecord {
	private final String campaignId;
	public final long timestampMillis;

	public ImpressionRecord(String campaignId, long timestampMillis) {
		this.campaignId = campaignId;
		this.timestampMillis = timestampMillis;
	}

	public String getCampaignId() {
		return campaignId;
	}
}
