/*
 * Holds five values whose types depend on the entry point. get treats each as a provider and
 * passes their results to a new SettingsUpdater, while g casts them to concrete objects. d and b
 * do nothing.
 */
package app.settings;

import android.view.View;

import androidx.fragment.app.H_2;

import com.google.android.gms.internal.ads.C40;
import com.google.android.gms.internal.ads.CK;
import com.google.android.gms.internal.ads.Fw;
import com.google.android.gms.internal.ads.Gn;
import com.google.android.gms.internal.ads.LK;
import com.google.android.gms.internal.ads.Pw;
import com.google.android.gms.internal.ads.RF;
import com.google.android.gms.internal.ads.UF;
import com.google.android.gms.internal.ads.Xi;
import com.google.android.gms.internal.ads.er;

public final class ProviderFactory implements S6.b_2, p4.e_2 {
    public Object cacheProvider;
    public Object engineProvider;
    public Object eventProvider;
    public Object sessionProvider;
    public Object settingsProvider;

    public ProviderFactory(Object engine, Object event, Object session, Object cache, Object settings) {
        this.engineProvider = engine;
        this.eventProvider = event;
        this.sessionProvider = session;
        this.cacheProvider = cache;
        this.settingsProvider = settings;
    }

    public ProviderFactory() {
    }

    @Override
    public final void g(View view) {
        RF rf = (RF) this.settingsProvider;
        Object sessionValue = this.sessionProvider;
        Object eventValue = this.eventProvider;
        Object cacheValue = this.cacheProvider;
        Object engineValue = this.engineProvider;
        D9.k_2 holder = rf.d;
        // Builds a request from the event and session values and hands it, with a Xi-based wrapper
        // over the holder, to the Pw in rf.d, getting back the er result.
        er result = ((Pw) holder.D).b(new H_2((LK) eventValue, (CK) sessionValue, null), new UF(new Xi(holder, (CK) sessionValue), null));
        O0.l_2 callback = new O0.l_2(holder, result);
        C40 c40 = (C40) cacheValue;
        // The callback is stored under the C40 monitor, so code that locks the same C40 sees it
        // set before the output reaches the engine value below.
        synchronized (c40) {
            c40.D = callback;
        }
        Fw output = result.J();
        ((Gn) engineValue).a(output);
    }

    @Override
    public final void d() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final Object get() {
        // All five providers are resolved on every call, in the argument order engine, event,
        // session, cache, settings.
        return new SettingsUpdater((Q6.g0_2) ((S6.c_2) this.engineProvider).get(), (I6.e_2) ((S6.c_2) this.eventProvider).get(), (Q6.b_2) ((S6.c_2) this.sessionProvider).get(), (SettingsLoader) ((S6.c_2) this.cacheProvider).get(), (SettingsValues) ((S6.c_2) this.settingsProvider).get());
    }
}
