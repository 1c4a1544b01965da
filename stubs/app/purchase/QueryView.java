package app.purchase;

import java.util.Comparator;

/**
 * Stand-in for Firestore's query view (com.google.firebase.firestore.core.View): the query whose
 * document order it keeps, and the rank of each kind of change.
 */
public final class QueryView {
	/** The part of Firestore's core.Query the view reads: its document order. */
	public interface Query {
		Comparator comparator();
	}

	public final Query query;

	public QueryView(Query query) {
		this.query = query;
	}

	/** Removals first, then additions, then modifications (metadata changes rank as modifications). */
	public static int changeRank(ViewChange change) {
		switch (change.type) {
			case REMOVED: return 0;
			case ADDED: return 1;
			default: return 2;
		}
	}
}
