package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served).
 * Each instance is an in-process database for one URL: a tree of Maps and plain values that really
 * keeps what the app writes. Callbacks arrive on the main thread, as on Android. While offline
 * (goOffline) writes are kept locally and their tasks, and reads, wait for goOnline, as the real
 * client's do. The special location .info/serverTimeOffset gives how far the server clock runs
 * ahead of the device and .info/connected the connection state.
 *
 * The host (a start command or a test) plays the server's side through serverTimeOffset and
 * denyAccess, which stands in for security rules.
 */
public class FirebaseDatabase {
	/** Server side: milliseconds the server clock runs ahead of this device (may be negative). */
	public static long serverTimeOffset;

	private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

	private Object root;
	private boolean online = true;
	private final List<Runnable> waitingForServer = new ArrayList<>();
	private final List<List<String>> denied = new ArrayList<>();

	private FirebaseDatabase() {
	}

	public static synchronized FirebaseDatabase getInstance(String url) {
		if (url == null || url.isEmpty()) {
			throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
		}
		FirebaseDatabase database = instances.get(url);
		if (database == null) {
			database = new FirebaseDatabase();
			instances.put(url, database);
		}
		return database;
	}

	public DatabaseReference getReference() {
		return new DatabaseReference(this, Collections.emptyList());
	}

	public synchronized void goOnline() {
		online = true;
		for (Runnable r : waitingForServer) {
			onMainThread(r);
		}
		waitingForServer.clear();
	}

	public synchronized void goOffline() {
		online = false;
	}

	/**
	 * Server side (security rules): from now on reads and writes at or below the given paths are
	 * refused, and nowhere else; with no paths everything is allowed.
	 */
	public synchronized void denyAccess(String... paths) {
		denied.clear();
		for (String path : paths) {
			denied.add(split(path));
		}
	}

	// ---- the in-process tree ----

	static List<String> split(String path) {
		List<String> parts = new ArrayList<>();
		for (String part : path.split("/")) {
			if (!part.isEmpty()) {
				parts.add(part);
			}
		}
		return parts;
	}

	static List<String> join(List<String> base, String path) {
		List<String> parts = new ArrayList<>(base);
		for (String part : split(path)) {
			boolean info = parts.isEmpty() && part.equals(".info");
			if (!info && part.matches(".*[.#$\\[\\]].*")) {
				throw new DatabaseException("Invalid Firebase Database path: " + path
						+ ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
			}
			parts.add(part);
		}
		return Collections.unmodifiableList(parts);
	}

	private static boolean isInfo(List<String> path) {
		return !path.isEmpty() && path.get(0).equals(".info");
	}

	private static boolean within(List<String> path, List<String> base) {
		return path.size() >= base.size() && path.subList(0, base.size()).equals(base);
	}

	private boolean isDenied(List<String> path) {
		for (List<String> d : denied) {
			if (within(path, d)) {
				return true;
			}
		}
		return false;
	}

	private Object valueAt(List<String> path) {
		Object node;
		if (isInfo(path)) {
			Map<String, Object> info = new LinkedHashMap<>();
			info.put("connected", online);
			info.put("serverTimeOffset", serverTimeOffset);
			node = info;
			path = path.subList(1, path.size());
		} else {
			node = root;
		}
		for (String part : path) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
		}
		return node;
	}

	/** A copy of node with value put at path (null removes it, and parents left empty go too). */
	@SuppressWarnings("unchecked")
	private static Object with(Object node, List<String> path, Object value) {
		if (path.isEmpty()) {
			return value;
		}
		Map<String, Object> copy = node instanceof Map
				? new LinkedHashMap<>((Map<String, Object>) node) : new LinkedHashMap<>();
		Object child = with(copy.get(path.get(0)), path.subList(1, path.size()), value);
		if (child == null) {
			copy.remove(path.get(0));
		} else {
			copy.put(path.get(0), child);
		}
		return copy.isEmpty() ? null : copy;
	}

	// ---- what DatabaseReference calls ----

	synchronized Task<Void> write(List<String> path, Object value) {
		if (isInfo(path)) {
			throw new DatabaseException("Invalid write location: " + String.join("/", path));
		}
		Object stored = ClassMapper.toStored(value);
		TaskCompletionSource<Void> result = new TaskCompletionSource<>();
		if (isDenied(path)) {
			whenOnline(() -> result.setException(new DatabaseException("Firebase Database error: Permission denied")));
			return result.getTask();
		}
		root = with(root, path, stored);
		whenOnline(() -> result.setResult(null));
		return result.getTask();
	}

	synchronized void listen(List<String> path, ValueEventListener listener) {
		if (isInfo(path)) {
			deliver(path, listener);
		} else {
			whenOnline(() -> {
				synchronized (this) {
					deliver(path, listener);
				}
			});
		}
	}

	private void whenOnline(Runnable r) {
		if (online) {
			onMainThread(r);
		} else {
			waitingForServer.add(r);
		}
	}

	/** Posts the current value to the listener (or the refusal, at a denied path). */
	private void deliver(List<String> path, ValueEventListener listener) {
		if (isDenied(path)) {
			onMainThread(() -> listener.onCancelled(new DatabaseError()));
			return;
		}
		DataSnapshot snapshot = new DataSnapshot(valueAt(path));
		onMainThread(() -> listener.onDataChange(snapshot));
	}

	private static void onMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
