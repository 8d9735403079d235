// Stand-in for Firebase components (not served): the component factory. Called members only.
package i6;

public interface d_2 {
    Object d(v_2 container);
}
