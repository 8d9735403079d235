// Stand-in for Firebase components (not served): where a factory reads what it depends on.
// Called members only.
package components;

import java.util.Set;
import java.util.function.Supplier;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Qualified<T> type);

    <T> Supplier<T> getProvider(Class<T> type);

    <T> T getQualified(Qualified<T> type);
}
