/*
 * Ten ready-made no-argument Kotlin functions, told apart by index. Five do nothing and return
 * Unit, two return Firebase Realtime Database objects, and three deal with HTTP trailers: one
 * returns an empty set and two throw. Callers use the shared constants; invoke switches on index
 * on every call.
 */
package app.chat;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.Headers;

public final class LazyInitializer extends Lambda implements Function0 {
    public static final LazyInitializer NO_OP_FIRST = new LazyInitializer(0);
    public static final LazyInitializer NO_OP_SECOND = new LazyInitializer(1);
    public static final LazyInitializer NO_OP_THIRD = new LazyInitializer(2);
    public static final LazyInitializer DATABASE = new LazyInitializer(3);
    public static final LazyInitializer DATABASE_REFERENCE = new LazyInitializer(4);
    public static final LazyInitializer NO_OP_FOURTH = new LazyInitializer(5);
    public static final LazyInitializer NO_OP_FIFTH = new LazyInitializer(6);
    public static final LazyInitializer EMPTY_TRAILERS = new LazyInitializer(7);
    public static final LazyInitializer TRAILERS_UNAVAILABLE = new LazyInitializer(8);
    public static final LazyInitializer TRAILERS_UNAVAILABLE_DEFAULT = new LazyInitializer(9);
    /** The no-op one that MainActivity and SettingsClickListener hand on. */
    public static final LazyInitializer instance = NO_OP_FIRST;
    /**
     * Indexes 0 to 9 pick a branch; any other value reaches the default branches and throws, as 9
     * does.
     */
    public final int index;

    public LazyInitializer(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                {
                    // Opens the database at a fixed URL instead of the app's default one.
                    FirebaseDatabase database = FirebaseDatabase.getInstance("https://demo-project-default-rtdb.firebasedatabase.example");
                    return database;
                }
            case 4:
                {
                    // Takes the database from UserStore and returns a reference to its root.
                    FirebaseDatabase database = UserStore.getDatabase();
                    return database.getReference();
                }
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                // Index 7 gives an empty Headers; 8 and 9 throw IllegalStateException.
                return getTrailers();
            case 8:
                return getTrailers();
            default:
                return getTrailers();
        }
    }

    /**
     * Works only for indexes 7 to 9; called on any other instance, it throws too.
     */
    public final Headers getTrailers() {
        switch (this.index) {
            case 7:
                return Headers.of();
            case 8:
                throw new IllegalStateException("trailers not available".toString());
            default:
                throw new IllegalStateException("trailers not available".toString());
        }
    }
}
