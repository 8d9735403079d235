/*
 * Two-argument function type that returns R through apply2.
 */
package functiontypes;

import functions.FunctionBase;

public interface Function2<P1, P2, R> extends FunctionBase<R> {
   R apply2(P1 arg1, P2 arg2);
}
