package authapi;

/** Stand-in for Firebase Auth's InternalAuthProvider (FirebaseAuth implements it): where ID-token listeners register. */
public interface AuthProvider {
	void addIdTokenListener(IdTokenListener listener);
}
