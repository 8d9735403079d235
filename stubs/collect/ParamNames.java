// Stand-in for the analytics connector's list of parameter names (not served).
package collect;

public final class ParamNames {
    public final int size;
    private final String[] names;

    public ParamNames(String... names) {
        this.names = names;
        this.size = names.length;
    }

    public Object get(int index) {
        return names[index];
    }
}
