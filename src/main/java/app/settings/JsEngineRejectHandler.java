/*
 * Serves two roles, set by which constructor is used. As a provider, it builds a RemoteFetcher
 * from the first provider's value and the D of the second. As a rejection callback, it logs, fails
 * the first (a Gn) with an ej error, then calls d on the second.
 */
package app.settings;

import kotlin.coroutines.CoroutineContext;

import com.google.android.gms.internal.ads.Gn;
import com.google.android.gms.internal.ads.In;
import com.google.android.gms.internal.ads.Yi;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.kj;

import java.util.Objects;

import t4.U_2;

public final class JsEngineRejectHandler implements S6.b_2, In {
    public final Object first;
    public final Object second;

    public JsEngineRejectHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public JsEngineRejectHandler(Yi pending, kj source, Gn future) {
        this.first = future;
        this.second = pending;
        // The source is only null-checked, never stored.
        Objects.requireNonNull(source);
    }

    @Override
    public final Object get() {
        Q6.b_2 info = (Q6.b_2) ((S6.c_2) this.first).get();
        CoroutineContext context = (CoroutineContext) ((D9.k_2) this.second).D;
        return new RemoteFetcher(info, context);
    }

    @Override
    public final void a() {
        U_2.k("callJs > getEngine: Promise rejected");
        ej error = new ej("Unable to obtain a JavascriptEngine.");
        ((Gn) this.first).b(error);
        ((Yi) this.second).d();
    }
}
