/*
 * Orders ViewChange entries by QueryView.changeRank and, only when ranks tie, by the sorter
 * query's document comparator.
 */
package app.purchase;

import app.support.Helpers;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    public final QueryView sorter;

    public EntryComparator(QueryView sorter) {
        this.sorter = sorter;
    }

    @Override
    public final int compare(Object first, Object second) {
        ViewChange entry = (ViewChange) first;
        ViewChange entry2 = (ViewChange) second;

        int rank = QueryView.changeRank(entry);
        int rank2 = QueryView.changeRank(entry2);

        int byRank = Helpers.compareInts(rank, rank2);
        entry.type.compareTo(entry2.type);

        // A nonzero rank comparison decides alone; the documents are compared only when both ranks
        // are equal.
        return byRank == 0 ? this.sorter.query.comparator().compare(entry.document, entry2.document) : byRank;
    }
}
