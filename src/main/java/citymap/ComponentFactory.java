package citymap;

import t5.n_2;

public final class ComponentFactory extends Ba.g_2 {

    public ComponentFactory() {
        super(0);
    }

    @Override
    public final n_2 k(O2.a_2 companion) {
        // Each call to k returns a new instance; nothing is cached.
        return new n_2();
    }


}
