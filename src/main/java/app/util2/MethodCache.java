/*
 * Static slot for one reflective Method, shared by any code in the app.
 */
package app.util2;

import java.lang.reflect.Method;

public final class MethodCache {
    public static Method cachedMethod;
}
