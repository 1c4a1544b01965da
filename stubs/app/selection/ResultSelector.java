package app.selection;

import app.campaigns.TriggeredMessage;
import app.config.fetch.StreamManager;

import io.reactivex.functions.Predicate;

/** Stand-in for In-App Messaging's trigger filter lambda (kind 23): keeps campaigns the event triggers. */
public final class ResultSelector implements Predicate {
	public final String event;
	public final int kind;

	public ResultSelector(String event, int kind) {
		this.event = event;
		this.kind = kind;
	}

	@Override
	public boolean test(Object campaign) {
		return StreamManager.containsTriggeringCondition(event, (TriggeredMessage) campaign);
	}
}
