/*
 * Loading dialog kept as one shared static instance. createAndShow builds it on first use, shows
 * it and blocks cancel and outside touches. showTimed also shows it, then after three seconds
 * ShowDialogRunnable makes it cancelable and dismissible. BackKeyListener reads dismissible and
 * closeListener on each back press. dismiss clears both the static instance and closeListener, so
 * the next call builds a fresh dialog.
 */
package app.radar.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fenvaro.weather.R;

import app.singleton.RequestHolder;

import java.lang.ref.WeakReference;

public final class LoadingDialog extends AppCompatDialog {
    /**
     * Null until createAndShow runs, and null again after any dismiss.
     */
    @SuppressLint("StaticFieldLeak")
    public static LoadingDialog instance;

    /**
     * Optional request, set by UiTask type 0, that BackKeyListener asks before letting the back
     * key close the dialog.
     */
    public RequestHolder closeListener;
    public boolean dismissible; // close status
    public TextView textView; // status notice text
    public ViewGroup container;

    /**
     * Any Throwable from dismiss is printed and swallowed, so callers need no checks of their own.
     */
    public static void dismissCurrent() {
        try {
            if (instance != null) {
                instance.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static LoadingDialog createAndShow(WeakReference<Context> context) {
        try {
            if (instance == null) {
                // dismissible starts false, so the back key is consumed until something enables
                // closing.
                instance = new LoadingDialog(context.get(), R.style.loading_dialog);
                instance.dismissible = false;
            }
            instance.show();
            instance.setCanceledOnTouchOutside(false);
            instance.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    public static LoadingDialog showTimed(WeakReference<Context> context) {
        if (instance == null) {
            instance = createAndShow(context);
        } else {
            instance.show();
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        new Handler().postDelayed(new ShowDialogRunnable(), 3000L);
        return instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
        closeListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_loading);
        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Width is 85 percent of the display: a 1080 px wide display gives (int) 918.0 = 918
            // px.
            lp.width = (int) (display.getWidth() * 0.85);
            getWindow().setAttributes(lp);
        }
        textView = (TextView) findViewById(R.id.txt_status);
        container = (ViewGroup) findViewById(R.id._container);
        setOnKeyListener(new BackKeyListener(this));
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
