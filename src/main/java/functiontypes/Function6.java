/*
 * Six-parameter function type returning R; it declares no method of its own.
 */
package functiontypes;

import functions.FunctionBase;

public interface Function6<P1, P2, P3, P4, P5, P6, R> extends FunctionBase<R> {
}
