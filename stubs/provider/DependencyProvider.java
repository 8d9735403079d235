// Stand-in for Firebase's event publisher (not served): only held as a field, no member is called.
package provider;

public interface DependencyProvider {
}
