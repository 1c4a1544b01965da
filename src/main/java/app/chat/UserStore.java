package app.chat;

import app.purchase.MultiTaskHandler;
import kotlin.LazyKt;
import config.AppConfig;
import kotlin.Lazy;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class UserStore {
    public static final UserStore instance = new UserStore();

    /**
     * Both handles are created once through these holders and then shared by every write below.
     */
    public static final Lazy databaseLazy = LazyKt.lazy(LazyInitializer.DATABASE);
    public static final Lazy rootLazy = LazyKt.lazy(LazyInitializer.DATABASE_REFERENCE);

    public UserStore() {
    }


    public static final void setChatValue(int i, String str) {
        FirebaseDatabase db = UserStore.getDatabase();
        db.goOnline();

        // The user id is read on each call, so the value lands under whichever user is current at
        // that moment.
        DatabaseReference ref = UserStore.getRootRef().child("Users").child(AppConfig.userId).child(str);

        // Write the value, then attach completion and failure handlers
        com.google.android.gms.tasks.Task task = ref.setValue(i);

        task.addOnCompleteListener(new MultiTaskHandler(1)).addOnFailureListener(new MultiTaskHandler(29));
    }

    /**
     * The two writes are not atomic. nextPath is written only after path succeeds, so a failed
     * first write skips the second. A failed second write leaves only the first stored.
     */
    public static final void setChatValueThen(int value, int nextValue, String path, String nextPath) {
        FirebaseDatabase db = UserStore.getDatabase();
        db.goOnline();

        DatabaseReference ref = UserStore.getRootRef().child("Users").child(AppConfig.userId).child(path);

        // 1. Write the first value
        com.google.android.gms.tasks.Task task = ref.setValue(value);

        // 2. Once that write succeeds, the listener writes the second value to the second path
        task.addOnCompleteListener(new PathWriteListener(nextPath, nextValue)).addOnFailureListener(new g3.b_2(0));
    }

    /**
     * Marks the current user as a "plus" member in the database.
     */
    public static void setPlusTrue() {
        FirebaseDatabase db = UserStore.getDatabase();
        db.goOnline();

        DatabaseReference plusRef = UserStore.getRootRef()
                .child("Users")
                .child(AppConfig.userId)
                .child("plus");
        // The completion and failure handlers run separately, so a failure reaches both.
        plusRef.setValue(true)
                .addOnCompleteListener(new MultiTaskHandler(2))
                .addOnFailureListener(new g3.b_2(1));
    }

    public static FirebaseDatabase getDatabase() {
        return (FirebaseDatabase) UserStore.databaseLazy.getValue();
    }

    public static DatabaseReference getRootRef() {
        Object val = UserStore.rootLazy.getValue();
        return (DatabaseReference) val;
    }
}
