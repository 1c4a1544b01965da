/*
 * Checks this package's two activity-result contracts. One launches a given intent and returns an
 * ActivityResult, and the other requests several permissions and returns a map of grants. Each
 * contract is called directly for its intent, its synchronous result and its parsed result, and
 * the intent contract is also run through a ComponentActivity's result registry.
 */
package contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The activity-result contracts as an activity's result registry calls them. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
	/**
	 * Robolectric's application is the context for intents and permission checks, and grants made
	 * through its shadow last for the test.
	 */
	private final Application context = RuntimeEnvironment.getApplication();
	private static final String CAMERA = Manifest.permission.CAMERA;
	private static final String NOTIFY = Manifest.permission.POST_NOTIFICATIONS;

	@Test
	public void startActivityIntentLaunchesTheIntentAndReturnsItsResult() {
		Intent launch = new Intent("pick");
		// createIntent hands back the same intent, and there is no synchronous answer, so a launch
		// is needed.
		StartActivityIntentContract contract = new StartActivityIntentContract();
		assertSame(launch, contract.createIntent(context, launch));
		assertNull(contract.getSynchronousResult(context, launch));
		Intent data = new Intent().putExtra("k", "v");
		// parseResult wraps the code and data into an ActivityResult, and a cancelled result with
		// null data still parses.
		ActivityResult result = (ActivityResult) contract.parseResult(Activity.RESULT_OK, data);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		assertSame(data, result.getData());
		assertEquals(Activity.RESULT_CANCELED, ((ActivityResult) contract.parseResult(Activity.RESULT_CANCELED, null)).getResultCode());

		// The activity is only created, not started, because registerForActivityResult must run
		// before the activity reaches STARTED.
		ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).create();
		ComponentActivity activity = controller.get();
		List<Object> results = new ArrayList<>();
		ActivityResultLauncher<Object> launcher = activity.registerForActivityResult(contract, results::add);
		controller.start().resume();
		launcher.launch(launch);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertSame(launch, started.intent);
		// The result is fed back for the started intent and reaches the callback once the main
		// looper runs.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
		shadowOf(getMainLooper()).idle();
		assertSame(data, ((ActivityResult) results.get(0)).getData());
	}

	@Test
	public void permissionsAnsweredAtOnceWhenEmptyOrAllGranted() {
		RequestMultiplePermissionsContract contract = new RequestMultiplePermissionsContract();
		String[] both = {CAMERA, NOTIFY};
		Intent intent = contract.createIntent(context, both);
		// The launch intent carries both permissions, using the androidx request action and extra.
		assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
		assertEquals(2, intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS").length);
		// An empty request is answered at once with an empty map.
		assertTrue(((Map) contract.getSynchronousResult(context, new String[0]).getValue()).isEmpty());
		shadowOf(context).grantPermissions(CAMERA);
		// With only one of two permissions granted there is no synchronous answer, so the request
		// has to be launched.
		assertNull(contract.getSynchronousResult(context, both));
		shadowOf(context).grantPermissions(NOTIFY);
		Map<String, Boolean> granted = new LinkedHashMap<>();
		granted.put(CAMERA, true);
		granted.put(NOTIFY, true);
		// Once every permission is granted the answer is immediate: each maps to true, in request
		// order.
		assertEquals(granted, contract.getSynchronousResult(context, both).getValue());
	}

	@Test
	public void permissionResultsParsedGrantedDeniedOrCancelled() {
		RequestMultiplePermissionsContract contract = new RequestMultiplePermissionsContract();
		Intent data = new Intent()
				.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[] {CAMERA, NOTIFY})
				.putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
						new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		Map<String, Boolean> expected = new LinkedHashMap<>();
		expected.put(CAMERA, true);
		expected.put(NOTIFY, false);
		// Grant results pair with the permissions by index: GRANTED gives true and DENIED gives
		// false.
		assertEquals(expected, contract.parseResult(Activity.RESULT_OK, data));
		// A cancelled result or missing data gives an empty map.
		assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_CANCELED, data));
		assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_OK, null));
	}
}
