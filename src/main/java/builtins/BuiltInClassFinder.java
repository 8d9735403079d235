package builtins;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import functiontypes.Function1;
import lookup.LookupSource;
import names.Name;
import scopes.MemberScope;
import scopes.ScopeAdapter;

public final class BuiltInClassFinder implements Function1 {
    public final JmaDataHub builtIns;

    public BuiltInClassFinder(JmaDataHub builtIns) {
        this.builtIns = builtIns;
    }

    /**
     * Searches only the first built-ins package by short name. A missing classifier or a non-class
     * result throws AssertionError and never returns null.
     */
    @Override
    public final Object invoke(Object o) {
        Name name = (Name) o;
        MemberScope provider = this.builtIns.getModule().getPackage(LayerItem.BUILT_INS_PACKAGE).getMemberScope();
        ClassifierDescriptor classifier = ((ScopeAdapter) provider).getContributedClassifier(name, LookupSource.FROM_BUILTINS);
        if (classifier == null) {
            throw new AssertionError("Built-in class " + LayerItem.BUILT_INS_PACKAGE.child(name) + " is not found");
        } else if (!(classifier instanceof ClassDescriptor)) {
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
        }
        return (ClassDescriptor) classifier;
    }
}
