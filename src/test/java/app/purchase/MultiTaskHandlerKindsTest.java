/*
 * MultiTaskHandler's integer argument selects its behaviour, and each test drives one group of
 * these kinds as a caller would. Database kinds are checked through the .info/connected value,
 * read with StoredValue after each handler call. Other kinds are checked on the values they return
 * or the StoreException codes they throw, and on the collector built from a component container.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.StoredValue;
import app.chat.UserStore;
import app.components.ComponentContainer;
import app.components.ComponentKey;
import app.core.CallStatus;
import app.core.CallStatusException;
import app.model.StoredDocument;
import app.platform.VersionCollector;
import app.platform.VersionComponent;
import app.store.ErrorCode;
import app.store.StoreException;

/** MultiTaskHandler's kinds as their callers (database tasks, Firestore, the component runtime) call them. */
@RunWith(RobolectricTestRunner.class)
public class MultiTaskHandlerKindsTest {
	private static Object connected() {
		return StoredValue.read(".info/connected");
	}

	@Test
	public void databaseTasksTakeTheDatabaseOfflineWhenDone() {
		FirebaseDatabase database = UserStore.getDatabase();
		database.goOnline();
		// Kind 1 finishing with a failure leaves the database connected.
		new MultiTaskHandler(1).onComplete(Tasks.forException(new Exception("write failed")));
		assertEquals(true, connected());
		// Kind 0 finishing, even successfully, takes the database offline.
		new MultiTaskHandler(0).onComplete(Tasks.forResult(null));
		assertEquals(false, connected());
		database.goOnline();
		// Kind 28 goes offline through onFailure alone, without onComplete.
		new MultiTaskHandler(28).onFailure(new Exception("write failed"));
		assertEquals(false, connected());
		// Restores the online state so whatever runs next starts connected.
		database.goOnline();
	}

	@Test
	public void cacheReadAndWriteErrorContinuations() throws Exception {
		StoredDocument found = new StoredDocument(2, Collections.emptyMap());
		// Kind 2 returns a StoredDocument built with 2 as is; one built with 3 gives null, and one
		// built with 4 throws UNAVAILABLE.
		assertSame(found, new MultiTaskHandler(2).then(Tasks.forResult(found)));
		assertNull(new MultiTaskHandler(2).then(Tasks.forResult(new StoredDocument(3, null))));
		try {
			new MultiTaskHandler(2).then(Tasks.forResult(new StoredDocument(4, null)));
			fail();
		} catch (StoreException e) {
			assertEquals(ErrorCode.UNAVAILABLE, e.code);
		}
		try {
			// Kind 8 turns a failed call carrying status code 7 into PERMISSION_DENIED.
			new MultiTaskHandler(8).then(Tasks.forException(new CallStatusException(new CallStatus(7, "denied", null))));
			fail();
		} catch (StoreException e) {
			assertEquals(ErrorCode.PERMISSION_DENIED, e.code);
		}
	}

	@Test
	public void userAgentComponentListsLibraryVersions() {
		ComponentContainer container = new ComponentContainer();
		container.add(ComponentKey.of(VersionComponent.class), new VersionComponent("fire-db", "21.0"));
		// Kind 10 acts as a component factory that reads the VersionComponents registered in the
		// container.
		VersionCollector collector = (VersionCollector) new MultiTaskHandler(10).create(container);
		// The user agent joins each library name and version with a slash.
		assertEquals("fire-db/21.0", collector.getUserAgent());
		// Two collectors built from one container share the same registry instance.
		assertSame(collector.registry, ((VersionCollector) new MultiTaskHandler(10).create(container)).registry);
	}
}
