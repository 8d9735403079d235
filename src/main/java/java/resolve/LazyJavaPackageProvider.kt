/*
 * Serves Java package fragments by fully qualified name, creating them lazily and memoizing them
 * in a cache from the component storage manager. getPackageFragments, collectPackageFragments and
 * getSubpackageNames all route through getOrCreatePackageFragment, which always returns a non-null
 * fragment or throws.
 */
package java.resolve

import app.util.AppUtils
import descriptors.PackageFragmentDescriptor
import descriptors.PackageFragmentProvider
import lazydescriptors.LazyJavaPackageFragment
import names.FqName
import names.Name
import storage.CacheFunction
import storage.StorageManagerImpl
import structure.JavaPackage

class LazyJavaPackageProvider(c: ComponentContext) : PackageFragmentProvider {

    val context: LazyResolveContext
    val cache: CacheFunction<FqName, LazyJavaPackageFragment>

    init {
        // The root context has no type parameter resolver and a lazily null qualifier default.
        this.context = LazyResolveContext(c, TypeParameterResolver.NoTypeParameterResolver, lazyOf(null))
        this.cache = c.storageManager.createCache()
    }

    override fun packageExists(fqName: FqName): Boolean {
        JavaPackage(fqName)
        return false
    }

    override fun getPackageFragments(fqName: FqName): List<LazyJavaPackageFragment> {
        return listOf(this.getOrCreatePackageFragment(fqName))
    }

    override fun collectPackageFragments(
        fqName: FqName,
        list: ArrayList<PackageFragmentDescriptor>
    ) {
        AppUtils.addIfNotNull(list, this.getOrCreatePackageFragment(fqName))
    }

    fun getOrCreatePackageFragment(fqName: FqName): LazyJavaPackageFragment {
        val javaPackage = JavaPackage(fqName)
        // The cache key pairs the name with a factory lambda that builds the fragment.
        val createFragment = { LazyJavaPackageFragment(this.context, javaPackage) }
        @Suppress("UNCHECKED_CAST")
        val memoizedFunction = this.cache as StorageManagerImpl.NotNullCache<FqName, LazyJavaPackageFragment>
        val any: Any? = memoizedFunction.invoke(StorageManagerImpl.CacheKey(fqName, createFragment))
        // A null result is reported through reportNull and then NullPointerException is thrown, so
        // callers never receive null.
        if (any != null) return any as LazyJavaPackageFragment
        StorageManagerImpl.NotNullCache.reportNull(3)
        throw NullPointerException()
    }

    override fun getSubpackageNames(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> {
        val subpackageNames = getOrCreatePackageFragment(fqName).subpackageNames()
        // A null set of subpackage names becomes an empty list.
        return if (subpackageNames != null) subpackageNames else emptyList()
    }

    override fun toString(): String {
        return "LazyJavaPackageFragmentProvider of module ${this.context.components.module}"
    }
}
