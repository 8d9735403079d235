/*
 * Function that resolves a name to a class descriptor in the built-ins package of the given
 * built-ins module, failing with an AssertionError when it cannot.
 */
package builtins;

import functiontypes.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class BuiltInClassFinder implements Function1 {
    public final KotlinBuiltIns builtIns;

    public BuiltInClassFinder(KotlinBuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke(Object o) {
        Name name = (Name) o;
        // The package scope is looked up again on every call, and nothing is cached here.
        MemberScope provider = this.builtIns.getBuiltInsModule().getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME).getMemberScope();
        ClassifierDescriptor classifier = provider.getContributedClassifier(name, NoLookupLocation.FROM_BUILTINS);
        // A missing name fails with a message that gives the full name, formed by appending the
        // name to the built-ins package.
        if (classifier == null) {
            throw new AssertionError("Built-in class " + StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(name) + " is not found");
        } else if (!(classifier instanceof ClassDescriptor)) {
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
        }
        return (ClassDescriptor) classifier;
    }
}
