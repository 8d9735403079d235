package app.singleton;

/**
 * The one object that {@link SingletonProvider} hands out.
 */
public final class ProvidedObject {
    public static final ProvidedObject instance = new ProvidedObject();
}
