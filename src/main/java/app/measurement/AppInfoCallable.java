/*
 * When called, it wraps a new metadata-kind PayloadCallable for the stored context and package
 * name in a G6_2 and returns it, so the map itself is built by that inner callable.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.G6_2;

import java.util.concurrent.Callable;

public final class AppInfoCallable implements Callable {
    public final AppContext context;
    public final String packageName;

    public AppInfoCallable(AppContext context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        return new G6_2(new PayloadCallable(context, packageName));
    }
}
