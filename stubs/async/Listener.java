package async;

/** Stand-in for Firestore's util.Listener: receives each new value (here the signed-in user). */
public interface Listener {
	void onValue(Object value);
}
