/*
 * A Kotlin reflection type constructor, marked as captured, that also exposes a TypeProjection
 * through getFlow.
 */
package app.scope;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

public interface ScopedFlowProvider extends TypeConstructor, CapturedTypeConstructorMarker {
    TypeProjection getFlow();
}
