/*
 * Adapts a Play services task success callback to a Kotlin one-argument function by passing the
 * task's result unchanged to the stored callback.
 */
package app.chat;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CallbackSuccessListener implements OnSuccessListener {

    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;


    public CallbackSuccessListener(int i, kotlin.jvm.functions.Function1 callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        // Every value of kind, including any outside 0 to 3, leads to the same call, so kind does
        // not change what happens on success.
        switch (this.kind) {
            case 0:
                this.callback.invoke(object);
                break;
            case 1:
                this.callback.invoke(object);
                break;
            case 2:
                this.callback.invoke(object);
                break;
            case 3:
                this.callback.invoke(object);
                break;
            default:
                this.callback.invoke(object);
                break;
        }
    }
}
