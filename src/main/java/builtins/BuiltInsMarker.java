package builtins;

import descriptors.Descriptor;

/**
 * Marker for descriptors that belong to the built-ins; it adds no members.
 */
public interface BuiltInsMarker extends Descriptor  {
}
