// Stand-in for Firebase components (not served): a component, with its name, provided types,
// dependencies, instantiation, type, factory and published events. Called members only.
package i6;

import java.util.Set;

public final class a_2<T> {
    public final String a;
    public final Set b;
    public final Set<k_2> c;
    public final int d;
    public final int e;
    public final d_2 f;
    public final Set g;

    public a_2(String name, Set providedTypes, Set<k_2> dependencies, int instantiation, int type,
               d_2 factory, Set publishedEvents) {
        this.a = name;
        this.b = providedTypes;
        this.c = dependencies;
        this.d = instantiation;
        this.e = type;
        this.f = factory;
        this.g = publishedEvents;
    }
}
