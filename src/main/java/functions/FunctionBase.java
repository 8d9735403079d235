package functions;

/**
 * Common supertype of the function types in functiontypes; it is Kotlin's own function marker.
 */
public interface FunctionBase<R> extends kotlin.Function<R> {
}
