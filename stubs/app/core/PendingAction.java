package app.core;

/** Stand-in for a library task that an OnSuccessListener runs once the value arrives. */
public interface PendingAction {
	void execute();
}
