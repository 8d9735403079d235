// Stand-in for Firebase components (not served): a source of components. Called members only.
package com.google.firebase.components;

import i6.a_2;
import java.util.List;

public interface ComponentRegistrar {
    List<a_2<?>> getComponents();
}
