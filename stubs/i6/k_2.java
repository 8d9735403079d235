// Stand-in for Firebase components (not served): a component's dependency. Only held, no member is called.
package i6;

public final class k_2 {
}
