package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import com.google.android.gms.internal.ads.EO;
import com.google.android.gms.internal.consent_sdk.C4_2;
import com.google.android.gms.internal.consent_sdk.K_2;
import com.google.android.gms.internal.consent_sdk.L_2;
import com.google.android.gms.internal.consent_sdk.N1_2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarInsets;
import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.CountDownLatch;

/**
 * target's type depends on the entry point. It is a CountDownLatch for a, e and f, a p4.f_2 for c
 * and h, and an AppBarLayout for i. It is a D9.k_2 for get, an a4.c_2 for b, and an F9.b_2 or null
 * for build. Any other pairing fails its cast.
 */
public final class CallbackAdapter implements S6.b_2, C4_2, EO, OnSuccessListener, OnFailureListener, OnCanceledListener,
        OnApplyWindowInsetsListener, TransitionFactory<Drawable> {
    public Object target;

    /**
     * Leaves target null. Of these methods, only d copes with that.
     */
    public CallbackAdapter(int i) {
    }

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    /**
     * The success, failure and result callbacks each count this latch down once. Whichever arrives
     * first releases waiters, and later calls change nothing.
     */
    public CallbackAdapter() {
        this.target = new CountDownLatch(1);
    }

    @Override
    public final Object b() {
        K_2 provider = L_2.b;
        N1_2.a(provider);
        return new com.google.android.gms.internal.consent_sdk.p_2((a4.c_2) this.target, provider);
    }

    @Override
    public final Object get() {
        Context context = (Context) ((D9.k_2) this.target).D;
        return new LocalSettings(context);
    }

    /**
     * c and h report time elapsed when they run: a start of 1000 ms with now at 1250 ms reports
     * 250.
     */
    @Override
    public final void c(int code, String detail, long startMillis) {
        ((p4.f_2) this.target).J.e(code, System.currentTimeMillis() - startMillis, null, null, detail);
    }

    @Override
    public final void h(int code, long startMillis) {
        ((p4.f_2) this.target).J.b(code, System.currentTimeMillis() - startMillis);
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        // The bar stores the insets only when it fits system windows, requests layout only when
        // they change, and draws only when it has a status bar foreground and a positive top inset.
        AppBarInsets.onWindowInsetChanged(appBarLayout, insets);
        return insets;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        DataSource memoryCache = DataSource.MEMORY_CACHE;
        Object current = this.target;
        // Memory-cache hits share NoTransition. Every other source reuses one cross-fade created
        // on first use.
        if (dataSource == memoryCache) {
            return NoTransition.get();
        }
        if (((DrawableCrossFadeTransition) current) == null) {
            this.target = new DrawableCrossFadeTransition(300, false);
        }
        return (DrawableCrossFadeTransition) this.target;
    }
}
