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
        task.addOnCompleteListener(new PathWriteListener(nextPath, nextValue)).addOnFailureListener(new WriteFailureListener(0));
    }

    /**
     * Charges a spent answer: takes amount credits from the buckets in the order the total sums them
     * (ad, bought, share, bonus), as far as they reach, keeps AppConfig.credits their sum and saves the
     * one or two buckets that changed under Users/<uid>. A charge of 1 or 2 touches at most two.
     */
    public static void spendCredits(int amount) {
        String[] names = {"adCredit", "boughtCredit", "shareCredit", "bonusCredit"};
        int[] buckets = {AppConfig.adCredit, AppConfig.boughtCredit, AppConfig.shareCredit, AppConfig.bonusCredit};
        int first = -1;
        int second = -1;
        for (int i = 0; i < buckets.length && amount > 0; i++) {
            int taken = Math.min(amount, buckets[i]);
            if (taken > 0) {
                buckets[i] -= taken;
                amount -= taken;
                if (first < 0) {
                    first = i;
                } else {
                    second = i;
                }
            }
        }
        AppConfig.adCredit = buckets[0];
        AppConfig.boughtCredit = buckets[1];
        AppConfig.shareCredit = buckets[2];
        AppConfig.bonusCredit = buckets[3];
        AppConfig.credits = buckets[0] + buckets[1] + buckets[2] + buckets[3];
        if (second >= 0) {
            setChatValueThen(buckets[first], buckets[second], names[first], names[second]);
        } else if (first >= 0) {
            setChatValue(buckets[first], names[first]);
        }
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
                .addOnFailureListener(new WriteFailureListener(1));
    }

    public static FirebaseDatabase getDatabase() {
        return (FirebaseDatabase) UserStore.databaseLazy.getValue();
    }

    public static DatabaseReference getRootRef() {
        Object val = UserStore.rootLazy.getValue();
        return (DatabaseReference) val;
    }
}
