/*
 * Checks ConfigFetchContinuation in its two roles: as a task continuation that fetches and stores
 * config once both input tasks finish, and as a function that picks one campaign from an
 * installation response. fetchAfter builds a fetcher that accepts only the "fid"/"tok" pair and
 * returns a fixed status, so each assertion shows which input task or status decided the outcome.
 * The storage field is shared by every fetchAfter call in a test, so the status-1 fetch must come
 * before the status-0 fetch for the null check to hold.
 */
package app.config.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.reactivex.Maybe;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.campaigns.TriggeredMessage;
import app.config.exception.FetchAuthException;
import app.config.exception.InstallationsFetchException;
import app.config.remote.ConfigFetcher;
import app.config.remote.ConfigSettings;
import app.config.remote.ConfigStorage;
import app.config.remote.FetchResponse;
import p9.ResultFunction;
import app.installations.InstallationAuthToken;
import app.proto.InstallationResponse;

/** ConfigFetchContinuation as Remote Config (then) and In-App Messaging (apply) call it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchContinuationTest {
	/**
	 * Runs each runnable at once on the calling thread.
	 */
	private static final Executor DIRECT = Runnable::run;
	private final ConfigStorage storage = new ConfigStorage(DIRECT);
	private final ConfigSettings settings = new ConfigSettings(Collections.singletonMap("url", "http://127.0.0.1"));

	/**
	 * Builds a continuation over the given id and token tasks and calls then on a task that
	 * finishes when both have; status is what the overriding fetch reports.
	 */
	private Task fetchAfter(Task id, Task token, int status) {
		ConfigFetcher fetcher = new ConfigFetcher(storage, DIRECT) {
			@Override
			public FetchResponse fetch(String installationId, String authToken, Date date, Map headers) throws FetchAuthException {
				// Any other pair throws FetchAuthException, which the "bad" token case expects to
				// see as the returned task's exception.
				if (!"fid".equals(installationId) || !"tok".equals(authToken)) {
					throw new FetchAuthException("unknown installation");
				}
				return new FetchResponse(status, settings);
			}
		};
		// Tasks.whenAllComplete succeeds even when id or token failed, so the continuation has to
		// check each input task itself.
		return (Task) new ConfigFetchContinuation(fetcher, id, token, new Date(), new HashMap()).then(Tasks.whenAllComplete(id, token));
	}

	@Test
	public void thenReportsIdFailureFirstPassesStatusAndStoresNewValues() {
		Task idFailed = Tasks.forException(new IllegalStateException("no id"));
		Task tokenFailed = Tasks.forException(new IllegalStateException("no token"));
		Task ok = Tasks.forResult("fid");
		Task token = Tasks.forResult(new InstallationAuthToken("tok"));

		// Both inputs failed and the message names the installation ID, so the id task is checked
		// before the token task.
		Exception failure = fetchAfter(idFailed, tokenFailed, 0).getException();
		assertTrue(failure instanceof InstallationsFetchException);
		assertTrue(failure.getMessage().contains("installation ID"));
		assertTrue(fetchAfter(ok, tokenFailed, 0).getException().getMessage().contains("auth token"));
		assertTrue(fetchAfter(ok, Tasks.forResult(new InstallationAuthToken("bad")), 0).getException() instanceof FetchAuthException);

		// Status 1 passes through unchanged and nothing is written to storage.
		FetchResponse unchanged = (FetchResponse) fetchAfter(ok, token, 1).getResult();
		assertEquals(1, unchanged.status);
		assertNull(storage.stored);

		// Status 0 stores the very same settings instance, both as stored and in memory.
		FetchResponse fetched = (FetchResponse) fetchAfter(ok, token, 0).getResult();
		assertEquals(0, fetched.status);
		assertSame(settings, storage.stored);
		assertSame(settings, storage.inMemory);
	}

	/**
	 * A MODAL campaign with the given id, priority, start and a single trigger event; the false
	 * flag and the 1000 are the same for every campaign here.
	 */
	private static TriggeredMessage campaign(String id, int priority, long start, String trigger) {
		return new TriggeredMessage(id, TriggeredMessage.MessageType.MODAL, priority, false, start, 1000, Arrays.asList(trigger));
	}

	@Test
	public void applyPicksTheFirstEligibleCampaignByPriority() {
		// Each campaign is excluded for a different reason or, in later's case, not at all: seen
		// is dropped by the notSeen filter, notStarted has start 500, and otherEvent triggers on
		// "close".
		TriggeredMessage later = campaign("later", 3, 0, "open");
		TriggeredMessage seen = campaign("seen", 1, 0, "open");
		TriggeredMessage notStarted = campaign("future", 0, 500, "open");
		TriggeredMessage otherEvent = campaign("other", 0, 0, "close");
		InstallationResponse response = new InstallationResponse(Arrays.asList(later, seen, notStarted, otherEvent));
		ResultFunction pass = c -> Maybe.just(c);
		ResultFunction notSeen = c -> c == seen ? Maybe.empty() : Maybe.just(c);

		// With the false flag, seen is filtered out and notStarted and otherEvent are passed over,
		// so later wins despite its priority of 3.
		Maybe shown = (Maybe) new ConfigFetchContinuation(new StreamManager(false, 100), "open", pass, notSeen, pass).apply(response);
		assertSame(later, shown.blockingGet());
		// With the true flag and no filtering, notStarted (priority 0) beats seen (1) and later
		// (3), so the lowest priority number is picked; otherEvent still fails on its trigger.
		Maybe onTestDevice = (Maybe) new ConfigFetchContinuation(new StreamManager(true, 100), "open", pass, pass, pass).apply(response);
		assertSame(notStarted, onTestDevice.blockingGet());
		// No campaign triggers on "none", so the Maybe completes empty and blockingGet returns
		// null.
		assertNull(((Maybe) new ConfigFetchContinuation(new StreamManager(false, 100), "none", pass, pass, pass).apply(response)).blockingGet());
	}
}
