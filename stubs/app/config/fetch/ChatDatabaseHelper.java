package app.config.fetch;

import app.campaigns.TriggeredMessage;

import io.reactivex.functions.Function;

/**
 * Stand-in for In-App Messaging's lambda that turns the chosen campaign into the message for the
 * event (kind 1). Not the app's SQLite helper app.chat.ChatDatabaseHelper: only the simple name is shared.
 */
public final class ChatDatabaseHelper implements Function {
	public final StreamManager streamManager;
	public final String event;
	public final int kind;

	public ChatDatabaseHelper(StreamManager streamManager, String event, int kind) {
		this.streamManager = streamManager;
		this.event = event;
		this.kind = kind;
	}

	@Override
	public Object apply(Object campaign) {
		return streamManager.triggeredInAppMessage((TriggeredMessage) campaign, event);
	}
}
