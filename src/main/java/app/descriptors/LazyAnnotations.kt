/*
 * Provides an Annotations view whose list is built by compute no earlier than the first query,
 * through a lazy value created by the given storage manager.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

open class LazyAnnotations(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations {

    private val annotations by lazy(storageManager.createLazyValue(compute))

    override fun isEmpty(): Boolean = annotations.isEmpty()

    /**
     * Linear scan returning the first annotation with a matching fqName, so later duplicates are
     * never seen; hasAnnotation relies on this same scan.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = annotations.firstOrNull { it.fqName == fqName }

    override fun hasAnnotation(fqName: FqName): Boolean = findAnnotation(fqName) != null

    final override fun iterator(): MutableIterator<AnnotationDescriptor> = annotations.iterator() as MutableIterator<AnnotationDescriptor>
}
