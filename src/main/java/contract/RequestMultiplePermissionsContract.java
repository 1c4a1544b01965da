package contract;

import util.AdConfig;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;

import kotlin.Pair;

import collections.Arrays;
import collections.Collections;
import collections.EmptyMaps;
import collections.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests several runtime permissions at once and reports each one as granted or not.
 * getSynchronousResult answers without launching when the list is empty or every permission is
 * already held. Otherwise it returns null, and the request is launched with the intent from
 * createIntent. parseResult then maps each returned permission to whether its result is
 * PERMISSION_GRANTED.
 */
public final class RequestMultiplePermissionsContract extends ActivityResultContract {
	
	@Override
	public Intent createIntent(Context context, Object input) {
		String[] permissions = (String[]) input;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(permissions, "input");
		
		return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
				.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
	}
	
	@Override
	public SynchronousResult getSynchronousResult(
			Context context,
			Object input) {
		String[] permissions = (String[]) input;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(permissions, "input");
		
		// An empty request is answered at once with an empty map.
		if (permissions.length == 0) {
			return new SynchronousResult(EmptyMaps.instance);
		}
		boolean allGranted = true;
		for (String s : permissions) {
			if (PermissionChecker.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
				break;
			}
		}
		// A single ungranted permission is enough to return null and launch the request.
		if (allGranted) {
			int capacity = AdConfig.capacity(permissions.length);
			// Never below a capacity of 16.
			Map<String, Boolean> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
			// LinkedHashMap keeps the input order; a permission listed twice ends up as one key.
			for (String s : permissions) {
				map.put(s, Boolean.TRUE);
			}
			return new SynchronousResult(map);
		}
		return null;
	}
	
	@Override
	public Object parseResult(int resultCode, Intent intent) {
		// A cancelled or failed launch, a missing intent or missing extras all give an empty map,
		// never null.
		if (resultCode != Activity.RESULT_OK) return EmptyMaps.instance;
		
		if (intent == null) return EmptyMaps.instance;
		
		String[] permissions = intent.getStringArrayExtra(
				"androidx.activity.result.contract.extra.PERMISSIONS");
		int[] grantResults = intent.getIntArrayExtra(
				"androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
		
		if (grantResults == null || permissions == null) return EmptyMaps.instance;
		
		ArrayList<Boolean> results = new ArrayList<>(grantResults.length);
		// Only PERMISSION_GRANTED (0) counts as true; for permissions [A, B] with results [0, -1]
		// the map is {A=true, B=false}.
		for (int result : grantResults) {
			results.add(result == PackageManager.PERMISSION_GRANTED);
		}
		
		// Pair each permission with its grant result, stopping at the shorter list.
		ArrayList permissionList = Arrays.toList(permissions);
		Iterator permissionIterator = permissionList.iterator();
		Iterator resultIterator = results.iterator();
		// Sized to the shorter of the two lists, which is the number of pairs the loop below can
		// produce.
		ArrayList pairs = new ArrayList<>(Math.min(Collections.sizeOf(permissionList),
				Collections.sizeOf(results)));
		while (permissionIterator.hasNext() && resultIterator.hasNext()) {
			Object permission = permissionIterator.next();
			Object granted = resultIterator.next();
			pairs.add(new Pair(permission, granted));
		}
		return Maps.toMap(pairs);
	}
}
