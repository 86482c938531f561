package dispatch;

import android.graphics.Typeface;

import app.core.CommonUtils;

/**
 * A merged hand-over of a result to its callback, run on the main thread.
 * Kind 1: a font load's failure reason to its callback; kind 2: the loaded typeface.
 */
public final class ResultDelivery implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public ResultDelivery(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        // Any other kind does nothing. The casts throw ClassCastException if target or value does
        // not fit the kind.
        switch (kind) {
            case 1:
                ((CommonUtils) target).onLoadFailed((Integer) value);
                break;
            case 2:
                ((CommonUtils) target).onTypefaceLoaded((Typeface) value);
                break;
        }
    }
}
