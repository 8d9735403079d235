/*
 * Five-parameter function type returning R; it declares no method of its own.
 */
package functiontypes;

import functions.FunctionBase;

public interface Function5<P1, P2, P3, P4, P5, R> extends FunctionBase<R> {
}
