/*
 * Three-argument function type that returns R through apply.
 */
package functiontypes;

import functions.FunctionBase;

public interface Function3<P1, P2, P3, R> extends FunctionBase<R> {
   R apply(P1 arg1, P2 arg2, P3 arg3);
}
