package builtins;

import java.util.Arrays;

import functiontypes.Function0;

public final class BuiltInsClassIds implements Function0 {
    public final JmaDataHub builtIns;

    public BuiltInsClassIds(JmaDataHub builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        // Resolves the four built-in packages from the module on every call, in this fixed order.
        // The returned list is fixed-size.
        return Arrays.asList(
                this.builtIns.getModule().getPackage(LayerItem.BUILT_INS_PACKAGE),
                this.builtIns.getModule().getPackage(LayerItem.SECOND_BUILT_INS_PACKAGE),
                this.builtIns.getModule().getPackage(LayerItem.THIRD_BUILT_INS_PACKAGE),
                this.builtIns.getModule().getPackage(LayerItem.FOURTH_BUILT_INS_PACKAGE)
        );
    }
}
