/*
 * Handler base that holds its target only weakly and passes each message, with the target, to the
 * subclass; once the target is collected, messages are dropped.
 */
package app.privacy;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {
    public WeakReference ref;

    public WeakHandler(Object target) {
        this.ref = new WeakReference(target);
    }

    public abstract void handleWithTarget(Message msg, Object target);

    @Override
    public void handleMessage(Message msg) {
        Object t = this.ref.get();
        if (t != null) {
            handleWithTarget(msg, t);
            super.handleMessage(msg);
        }
    }
}
