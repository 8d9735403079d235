/*
 * Shows short toasts without letting a failure crash the caller. On API 25, showToast first swaps
 * the toast's internal handler for a SafeHandler through reflection, so a BadTokenException thrown
 * while the toast is handled is swallowed. If that setup or show throws, showToast falls back to a
 * plain toast. Every other API level shows a plain toast directly.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastUtils {
    public static void showToast(Context context, String message) {
        // On API 25 the toast's handler is wrapped so a BadTokenException doesn't crash the app
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                // The swap must happen before show() so that later messages go through the
                // wrapper.
                wrapToastHandler(toast);
                toast.show();
            } catch (Throwable t) {
                t.printStackTrace();
                // Fallback after any Throwable from wrapping or showing; if this also fails, the
                // error is only printed.
                try {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void wrapToastHandler(Toast toast) {
        try {
            // Reaches the private mTN field and its mHandler. If either field is missing, the
            // method prints the error and returns, leaving the toast unwrapped. Other failures
            // propagate to showToast, which catches them.
            Field declaredField = Toast.class.getDeclaredField("mTN");
            declaredField.setAccessible(true);
            Object tn = declaredField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            // The no-argument Handler constructor binds to the calling thread's Looper and throws
            // on a thread without one.
            SafeHandler safeHandler = new SafeHandler();
            // Keeps the original handler so that messages still reach it.
            safeHandler.delegate = (Handler) handlerField.get(tn);
            handlerField.set(tn, safeHandler);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static final class SafeHandler extends Handler {
        public Handler delegate;

        @Override
        public final void handleMessage(Message message) {
            try {
                // Forwards every message to the original handler and drops only BadTokenException;
                // any other exception still propagates.
                this.delegate.handleMessage(message);
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }
}
