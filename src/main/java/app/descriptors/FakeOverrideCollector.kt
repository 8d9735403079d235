/*
 * Collects the fake overrides that OverridingUtil reports into a caller-supplied list, resolving
 * each one's unknown visibility before it is stored, and records supertype conflicts on function
 * descriptors instead of reporting them.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeserializedDeclarationsFromSupertypeConflictDataKey
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil

class FakeOverrideCollector(
    val collected: ArrayList<CallableMemberDescriptor>
): NonReportingOverrideStrategy() {

    /**
     * Passed to OverridingUtil.resolveUnknownVisibilityForMember first, then appended; duplicates are kept.
     */
    override fun addFakeOverride(fakeOverride: CallableMemberDescriptor) {
        OverridingUtil.resolveUnknownVisibilityForMember(fakeOverride, null)
        collected.add(fakeOverride)
    }

    override fun conflict(
        overridden: CallableMemberDescriptor,
        fromCurrent: CallableMemberDescriptor
    ) {
        // Conflicts whose current member is not a FunctionDescriptorImpl are ignored; otherwise
        // the overridden member is stored in the current member's user data under the conflict
        // key.
        if (fromCurrent is FunctionDescriptorImpl) {
            fromCurrent.putInUserDataMap(DeserializedDeclarationsFromSupertypeConflictDataKey.INSTANCE, overridden)
        }
    }
}
