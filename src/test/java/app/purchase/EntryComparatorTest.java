/*
 * Sorts five view changes with EntryComparator to pin its order: change type decides first, and
 * the view's document comparator only breaks ties within a type.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/** EntryComparator as Firestore's view sorts its changes with it. */
public class EntryComparatorTest {
	@Test
	public void ordersByChangeRankThenDocumentOrder() {
		// The view compares keys in natural string order, which orders changes of the same type.
		QueryView view = new QueryView(() -> Comparator.naturalOrder());
		ViewChange modifiedA = new ViewChange(ViewChange.Type.MODIFIED, "a");
		ViewChange addedC = new ViewChange(ViewChange.Type.ADDED, "c");
		ViewChange removedZ = new ViewChange(ViewChange.Type.REMOVED, "z");
		ViewChange addedB = new ViewChange(ViewChange.Type.ADDED, "b");
		ViewChange metadataB = new ViewChange(ViewChange.Type.METADATA, "0");
		List<ViewChange> changes = new ArrayList<>(Arrays.asList(modifiedA, addedC, removedZ, addedB, metadataB));
		changes.sort(new EntryComparator(view));
		// Expected order is REMOVED, then both ADDED by key (b before c), then METADATA, then
		// MODIFIED; metadataB's key "0" is the smallest yet it sorts fourth, so type outranks key.
		assertEquals(Arrays.asList(removedZ, addedB, addedC, metadataB, modifiedA), changes);
	}
}
