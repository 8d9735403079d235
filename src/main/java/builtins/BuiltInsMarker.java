/*
 * Marker interface: a package fragment descriptor that adds no members of its own.
 */
package builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;

public interface BuiltInsMarker extends PackageFragmentDescriptor  {
}
