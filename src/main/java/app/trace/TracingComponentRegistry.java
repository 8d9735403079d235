/*
 * Returns a registrar's components in their original order. Any component whose a field is
 * non-null is replaced by a new a_2. The new a_2 copies the other fields but swaps in a
 * TraceSectionInterceptor around the original, so its d calls appear as trace sections. Components
 * whose a is null are added as they are.
 */
package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import i6.a_2;
import i6.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TracingComponentRegistry {
    public final List<a_2<?>> getTracedComponents(ComponentRegistrar componentRegistrar) {
        String str;
        ArrayList components = new ArrayList();
        for (a_2<?> component : componentRegistrar.getComponents()) {
            str = component.a;
            if (str != null) {
                // Named components get a copy whose factory runs inside a trace section
                TraceSectionInterceptor traceSectionInterceptor = new TraceSectionInterceptor(str, component);
                int i = component.e;
                Set publishedEvents = component.g;
                Set set = component.b;
                Set<k_2> set2 = component.c;
                int i2 = component.d;
                // Values are passed in the order a, b, c, d, e, then the interceptor, then g.
                component = new a_2<>(str, set, set2, i2, i, traceSectionInterceptor, publishedEvents);
            }
            components.add(component);
        }
        return components;
    }
}
