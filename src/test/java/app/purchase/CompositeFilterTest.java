/*
 * Exercises CompositeFilter's matching, flattening, string forms and inequality lookup against
 * in-memory documents. In every assertion here, operator 1 behaves as AND and operator 2 as OR.
 * doc builds a document whose field lookup reads a name/age map by path string.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.AppOpenAdListener;
import app.model.FieldPath;

/** CompositeFilter as Firestore's query code calls it. */
@RunWith(RobolectricTestRunner.class)
public class CompositeFilterTest {
	private final FieldPath age = new FieldPath("age");
	private final FieldPath name = new FieldPath("name");
	private final FieldFilter adult = new FieldFilter(age, ">=", 18);
	private final FieldFilter bob = new FieldFilter(name, "==", "bob");
	private final FieldFilter young = new FieldFilter(age, "<", 30);

	private static AppOpenAdListener doc(String name, int age) {
		Map<String, Object> fields = new HashMap<>();
		fields.put("name", name);
		fields.put("age", age);
		// Looks up the field by its path string; a field not in the map yields null.
		return path -> fields.get(path.path);
	}

	@Test
	public void matchesAndOrIncludingEmpty() {
		CompositeFilter and = new CompositeFilter(Arrays.asList(bob, adult), 1);
		CompositeFilter or = new CompositeFilter(Arrays.asList(bob, adult), 2);
		assertTrue(and.matches(doc("bob", 40)));
		assertFalse(and.matches(doc("bob", 12)));
		assertTrue(or.matches(doc("ann", 40)));
		assertFalse(or.matches(doc("ann", 12)));
		// An empty AND matches any document, while an empty OR matches none, just as an empty
		// conjunction is true and an empty disjunction false.
		assertTrue(new CompositeFilter(Collections.emptyList(), 1).matches(doc("ann", 12)));
		assertFalse(new CompositeFilter(Collections.emptyList(), 2).matches(doc("ann", 12)));
	}

	@Test
	public void flattensNestedFiltersOnce() {
		List children = new ArrayList(Arrays.asList(bob, new CompositeFilter(Arrays.asList(adult, young), 2)));
		CompositeFilter filter = new CompositeFilter(children, 1);
		// Clearing the source list after construction must not change what the filter holds, as
		// the next assertion expects three leaves.
		children.clear();
		// The nested OR is inlined, giving leaf filters in order: bob, adult, young.
		assertEquals(Arrays.asList(bob, adult, young), filter.getFlattened());
		// After the add, children has three entries (bob, the nested OR, the new filter), but
		// getFlattened still returns 3, not 4, so the flattened list is kept from its first
		// computation.
		filter.children.add(new FieldFilter(name, "!=", "ann"));
		assertEquals(3, filter.getFlattened().size());
		assertEquals(3, filter.getChildren().size());
	}

	@Test
	public void buildsCanonicalString() {
		// AND joins its children's strings with no separator, while OR wraps them as or(a,b).
		assertEquals("name==bobage>=18", new CompositeFilter(Arrays.asList(bob, adult), 1).buildString());
		assertEquals("or(name==bob,age>=18)", new CompositeFilter(Arrays.asList(bob, adult), 2).buildString());
		CompositeFilter nested = new CompositeFilter(Arrays.asList(bob, new CompositeFilter(Arrays.asList(adult, young), 2)), 1);
		// toString, unlike buildString, writes the top-level AND as and(...) around its children.
		assertEquals("and(name==bob,or(age>=18,age<30))", nested.toString());
	}

	@Test
	public void findsFirstInequalityField() {
		// bob's equality is skipped and the nested AND's young filter supplies the first
		// inequality field, age.
		assertEquals(age, new CompositeFilter(Arrays.asList(bob, new CompositeFilter(Arrays.asList(young), 1)), 2).findMatch());
		// An equality-only filter has no inequality field, so the result is null.
		assertNull(new CompositeFilter(Arrays.asList(bob), 1).findMatch());
	}
}
