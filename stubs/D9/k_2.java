package D9;

/**
 * Stand-in for the analytics SDK's instance factory (not served): holds one instance.
 */
public class k_2 {
    public Object D;

    public k_2(Object instance) {
        this.D = instance;
    }
}
