/*
 * Builds one class descriptor during static initialization and publishes it in the any field. The
 * descriptor is abstract and public, lives in a package fragment of the shared module, and has a
 * single type parameter named T. The type parameters are set before the type constructor is built,
 * because that constructor takes the parameter list.
 */
package builtins;

import app.support.model.ListUtils;
import descriptors.ConstructorDescriptor;
import descriptors.Modality;
import descriptors.Visibilities;
import impl.ConstructorDescriptorImpl;
import impl.MutableClassDescriptor;
import impl.SimplePackageFragment;
import impl.TypeParameterDescriptorImpl;
import modules.ModuleHolder;
import names.Name;
import storage.StorageManager;
import types.ClassTypeConstructor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AnyClassHolder {
    public static final MutableClassDescriptor any;

    static {
        ModuleHolder KOTLIN = ModuleHolder.INSTANCE;

        MutableClassDescriptor anyClass = new MutableClassDescriptor(new SimplePackageFragment(ModuleHolder.MODULE, LayerItem.ANY_CLASS_PACKAGE),
                LayerItem.ANY_CLASS_NAME.shortName(), StorageManager.DEFAULT);

        anyClass.modality = Modality.ABSTRACT;
        Visibilities.PublicVisibility PUBLIC = Visibilities.PUBLIC;
        anyClass.visibility = PUBLIC;

        List typeParameter = ListUtils.listOf(
                TypeParameterDescriptorImpl.create(anyClass, 2, Name.identifier("T"), 0,
                        StorageManager.DEFAULT));
        // A descriptor whose type parameters are already set fails here instead of having them
        // overwritten.
        if (anyClass.typeParameters != null) {
            throw new IllegalStateException("Type parameters are already set for " + anyClass.getName());
        }

        // The parameters are copied into a new ArrayList, so the descriptor holds its own mutable
        // list apart from the one built above.
        anyClass.typeParameters = new ArrayList<>(typeParameter);
        anyClass.typeConstructor = new ClassTypeConstructor(anyClass, anyClass.typeParameters, anyClass.supertypes, anyClass.storageManager);

        Set<ConstructorDescriptor> superclassNames = Collections.emptySet();

        for (ConstructorDescriptor superclassName : superclassNames) {
            ((ConstructorDescriptorImpl) superclassName).setReturnType(anyClass.getDefaultType());
        }

        // The field is assigned last, so it is only set once every step above has completed
        // without throwing.
        any = anyClass;
    }


}
