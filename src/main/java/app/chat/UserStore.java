package app.chat;

import app.purchase.MultiTaskHandler;
import a9.AdConfig;
import c5.AppConfig;

public final class UserStore {

    /**
     * Both handles are created once through these holders and then shared by every write below.
     */
    public static final ha.f_2 databaseLazy = AdConfig.lazy(LazyInitializer.database);
    public static final ha.f_2 rootLazy = AdConfig.lazy(LazyInitializer.rootReference);

    public UserStore() {
    }


    public static final void setChatValue(int i, String str) {
        c6.e_2 db = UserStore.getDatabase();
        db.c();

        // The user id is read on each call, so the value lands under whichever user is current at
        // that moment.
        c6.c_2 ref = UserStore.getRootRef().e("Users").e(AppConfig.userId).e(str);

        // Write the value, then attach completion and failure handlers
        com.google.android.gms.tasks.Task task = ref.g(i);

        task.addOnCompleteListener(new MultiTaskHandler(1)).addOnFailureListener(new MultiTaskHandler(29));
    }

    /**
     * The two writes are not atomic. nextPath is written only after path succeeds, so a failed
     * first write skips the second. A failed second write leaves only the first stored.
     */
    public static final void setChatValueThen(int value, int nextValue, String path, String nextPath) {
        c6.e_2 db = UserStore.getDatabase();
        db.c();

        c6.c_2 ref = UserStore.getRootRef().e("Users").e(AppConfig.userId).e(path);

        // 1. Write the first value
        com.google.android.gms.tasks.Task task = ref.g(value);

        // 2. Once that write succeeds, the listener writes the second value to the second path
        task.addOnCompleteListener(new PathWriteListener(nextPath, nextValue)).addOnFailureListener(new g3.b_2(0));
    }

    /**
     * Marks the current user as a "plus" member in the database.
     */
    public static void setPlusTrue() {
        c6.e_2 db = UserStore.getDatabase();
        db.c();

        c6.c_2 plusRef = UserStore.getRootRef()
                .e("Users")
                .e(AppConfig.userId)
                .e("plus");
        // The completion and failure handlers run separately, so a failure reaches both.
        plusRef.g(true)
                .addOnCompleteListener(new MultiTaskHandler(2))
                .addOnFailureListener(new g3.b_2(1));
    }

    public static c6.e_2 getDatabase() {
        return (c6.e_2) UserStore.databaseLazy.a();
    }

    public static c6.c_2 getRootRef() {
        Object val = UserStore.rootLazy.a();
        return (c6.c_2) val;
    }
}
