/*
 * Listener over a Result type, told through onResultReady, which takes no arguments, that a result
 * is ready.
 */
package gms.api;

public interface ResultListener<R extends Result> {
  void onResultReady();
}
