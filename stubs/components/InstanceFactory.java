// Stand-in for Firebase components (not served): a factory that builds one component from the
// container. Called members only.
package components;

public interface InstanceFactory {
    Object createComponent(ComponentContainer container);
}
