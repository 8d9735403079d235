/*
 * Function that returns, in this order, what the built-ins module gives for the built-ins,
 * collections, ranges and annotation packages, as a fixed-size list.
 */
package builtins;

import java.util.Arrays;

import functiontypes.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

public final class BuiltInsClassIds implements Function0 {
    public final KotlinBuiltIns builtIns;

    public BuiltInsClassIds(KotlinBuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        // The module is asked again on each call, and the results are not stored.
        return Arrays.asList(
                this.builtIns.getBuiltInsModule().getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME),
                this.builtIns.getBuiltInsModule().getPackage(StandardNames.COLLECTIONS_PACKAGE_FQ_NAME),
                this.builtIns.getBuiltInsModule().getPackage(StandardNames.RANGES_PACKAGE_FQ_NAME),
                this.builtIns.getBuiltInsModule().getPackage(StandardNames.ANNOTATION_PACKAGE_FQ_NAME)
        );
    }
}
