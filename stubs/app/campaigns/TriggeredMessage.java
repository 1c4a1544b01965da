package app.campaigns;

import java.util.List;

/**
 * Stand-in for In-App Messaging's campaign (CampaignProto.ThickContent): its message, priority
 * (lower first), whether it is a test campaign, when it runs and which events trigger it.
 */
public final class TriggeredMessage {
	public enum MessageType { BANNER, MODAL, IMAGE_ONLY, CARD, MESSAGEDETAILS_NOT_SET }

	/** The message the campaign shows. */
	public static final class Content {
		public final MessageType messageType;

		public Content(MessageType messageType) {
			this.messageType = messageType;
		}

		public MessageType getMessageType() {
			return messageType;
		}
	}

	public final String campaignId;
	public final Content content;
	public final int priority;
	public final boolean testCampaign;
	public final long startMillis;
	public final long endMillis;
	public final List<String> triggers;

	public TriggeredMessage(String campaignId, MessageType type, int priority, boolean testCampaign,
			long startMillis, long endMillis, List<String> triggers) {
		this.campaignId = campaignId;
		this.content = new Content(type);
		this.priority = priority;
		this.testCampaign = testCampaign;
		this.startMillis = startMillis;
		this.endMillis = endMillis;
		this.triggers = triggers;
	}

	public Content getContent() {
		return content;
	}
}
