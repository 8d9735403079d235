/*
 * Function type that takes no arguments and returns R through invoke.
 */
package functiontypes;

import functions.FunctionBase;

public interface Function0<R> extends FunctionBase<R> {
   R invoke();
}
