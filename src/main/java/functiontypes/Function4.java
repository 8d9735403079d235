/*
 * Four-parameter function type returning R; it declares no method of its own.
 */
package functiontypes;

import functions.FunctionBase;

public interface Function4<P1, P2, P3, P4, R> extends FunctionBase<R> {
}
