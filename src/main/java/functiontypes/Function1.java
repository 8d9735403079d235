/*
 * Function type that maps one P1 argument to R through invoke.
 */
package functiontypes;

import functions.FunctionBase;

public interface Function1<P1, R> extends FunctionBase<R> {
   R invoke(P1 arg1);
}
