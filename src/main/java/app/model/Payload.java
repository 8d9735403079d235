/*
 * Declares no members and only marks the type as Serializable.
 */
package app.model;

import java.io.Serializable;

public final class Payload implements Serializable {}
