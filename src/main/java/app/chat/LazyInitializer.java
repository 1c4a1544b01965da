package app.chat;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

public final class LazyInitializer extends sa.h_2 implements ra.a_2 {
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
    public final int index;

    public LazyInitializer(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object c() {
        switch (this.index) {
            case 0:
                return ha.g_2.a;
            case 1:
                return ha.g_2.a;
            case 2:
                return ha.g_2.a;
            case 3:
                {
                    c5.i_2 firebaseApp = c5.i_2.e();
                    c6.e_2 database;
                    synchronized (c6.e_2.class) {
                        if (TextUtils.isEmpty("https://demo-project-default-rtdb.firebasedatabase.example")) {
                            throw new c6.b_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                        }
                        Preconditions.checkNotNull(firebaseApp, "Provided FirebaseApp must not be null.");
                        c6.f_2 databaseComponent = (c6.f_2) firebaseApp.c(c6.f_2.class);
                        Preconditions.checkNotNull(databaseComponent, "Firebase Database component is not present.");
                        k6.g_2 parsedUrl = k6.l_2.d();
                        if (!parsedUrl.b.isEmpty()) {
                            throw new c6.b_2("Specified Database URL 'https://demo-project-default-rtdb.firebasedatabase.example' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                                    + parsedUrl.b.toString());
                        }
                        database = databaseComponent.a(parsedUrl.a);
                    }
                    return database;
                }
            case 4:
                {
                    ha.f_2 databaseLazy = UserStore.databaseLazy;
                    c6.e_2 database = UserStore.getDatabase();
                    database.a();
                    return new c6.c_2(database.c, h6.f_2.d);
                }
            case 5:
                return ha.g_2.a;
            case 6:
                return ha.g_2.a;
            case 7:
                return getTrailers();
            case 8:
                return getTrailers();
            default:
                return getTrailers();
        }
    }

    public final jb.p_2 getTrailers() {
        switch (this.index) {
            case 7:
                return jb.o_2.j();
            case 8:
                throw new IllegalStateException("trailers not available".toString());
            default:
                throw new IllegalStateException("trailers not available".toString());
        }
    }
}
