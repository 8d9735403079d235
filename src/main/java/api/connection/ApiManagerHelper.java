/*
 * Subclass of ConnectionOperation that adds no fields or methods and only inherits its behavior.
 */
package api.connection;

public final class ApiManagerHelper extends ConnectionOperation {}
