/*
 * Function that builds the Primitives result for a built-ins instance. For each primitive kind it
 * finds two built-in classes by name, one from the kind's type name and one from its array type
 * name. It then fills three maps from their default types.
 */
package builtins;

import functiontypes.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveTypeMaps implements Function0 {
    public final KotlinBuiltIns builtIns;

    public PrimitiveTypeMaps(KotlinBuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        // EnumMap is keyed by enum constant and iterates in the declaration order of
        // PrimitiveType.
        EnumMap<PrimitiveType, SimpleType> jvmPrimitiveTypeToSimpleType = new EnumMap<>(PrimitiveType.class);
        // Keyed by the primitive class's type, and each value is the matching array class's type.
        Map<SimpleType, SimpleType> simpleTypeToJvmPrimitiveType = new HashMap<>();
        // The reverse direction, from the array class's type back to the primitive class's type.
        Map<SimpleType, SimpleType> jvmPrimitiveTypeToWrapperType = new HashMap<>();

        for (PrimitiveType kind : PrimitiveType.values()) {
            String primitiveName = kind.getTypeName().asString();
            SimpleType primitiveClanType = this.builtIns.getBuiltInClassByName(primitiveName).getDefaultType();
            String wrapprName = kind.getArrayTypeName().asString();
            SimpleType wrapperClanType = this.builtIns.getBuiltInClassByName(wrapprName).getDefaultType();
            // The map keyed by kind holds the array class's type, the same value that the next
            // line stores under the primitive type.
            jvmPrimitiveTypeToSimpleType.put(kind, wrapperClanType);
            simpleTypeToJvmPrimitiveType.put(primitiveClanType, wrapperClanType);
            jvmPrimitiveTypeToWrapperType.put(wrapperClanType, primitiveClanType);
        }

        return new KotlinBuiltIns.Primitives(jvmPrimitiveTypeToSimpleType, simpleTypeToJvmPrimitiveType, jvmPrimitiveTypeToWrapperType);
    }
}
