package app.settings;

import R.C_2;
import R.X_2;
import R.e0_2;
import R.s0_2;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.EO;
import com.google.android.gms.internal.consent_sdk.C4_2;
import com.google.android.gms.internal.consent_sdk.K_2;
import com.google.android.gms.internal.consent_sdk.L_2;
import com.google.android.gms.internal.consent_sdk.N1_2;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * target's type depends on the entry point. It is a CountDownLatch for a, e and f, a p4.f_2 for c
 * and h, and an AppBarLayout for i. It is a D9.k_2 for get, an a4.c_2 for b, and an F9.b_2 or null
 * for d. Any other pairing fails its cast.
 */
public final class CallbackAdapter implements S6.b_2, C4_2, EO, t5.f_2, t5.e_2, t5.c_2, C_2, z1.c_2 {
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
    public final void e() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void f(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final s0_2 i(View view, s0_2 insets) {
        Object source = this.target;
        AppBarLayout appBarLayout = (AppBarLayout) source;
        WeakHashMap<View, e0_2> weakHashMap = X_2.a;
        s0_2 appliedInsets;
        // Insets are stored only when the bar fits system windows; otherwise null is stored.
        if (appBarLayout.getFitsSystemWindows()) {
            appliedInsets = insets;
        } else {
            appliedInsets = null;
        }
        // Layout is requested only when the stored insets change. The view draws only when a0 is
        // set and the top inset is positive.
        if (!Objects.equals((Object) appBarLayout.I, (Object) appliedInsets)) {
            appBarLayout.I = appliedInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.a0 != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final void a(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final z1.b_2 d(f1.a_2 dataSource) {
        f1.a_2 memoryCache = f1.a_2.MEMORY_CACHE;
        Object current = this.target;
        // Memory-cache hits share z1.a_2.C. Every other source reuses one F9.b_2 created on first
        // use.
        if (dataSource == memoryCache) {
            return z1.a_2.C;
        }
        if (((F9.b_2) current) == null) {
            this.target = new F9.b_2(14);
        }
        return (F9.b_2) this.target;
    }
}
