/*
 * CoreHelper is a flag supplier whose integer type picks the source read in createValue, and it is
 * shared as five fixed instances with codes 3 to 7. Its companion holds standalone static helpers.
 * These include a permission check that combines runtime permission with app-op mode, removal of
 * Room FTS sync triggers, and mapping between Kotlin class handles and primitive or wrapper Java
 * classes. Others test for a closed-segment marker, copy a large windowed cursor into memory, and
 * decide whether a type is an inline class. The helpers share no state with each other.
 */
package app.database

import android.app.AppOpsManager
import android.content.Context
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Binder
import android.os.Build
import android.os.Process
import builtins.BuiltinNames
import com.google.android.gms.internal.measurement.a6_2
import com.google.android.gms.internal.measurement.m5_2
import compat.AppOpsHelper
import compat.AppOpsHelperQ
import dbframework.FrameworkDatabase
import descriptors.DeclarationRef
import descriptors.TypeParameterRef
import flags.FlagRegistry
import flags.FlagSupplier
import inlineclasses.InlineClassChecks
import java.lang.annotation.Annotation
import java.util.Objects
import kotlin.jvm.internal.F_2
import names.NameUtils
import reflection.KotlinClass
import roomdb.DbQuery
import roomdb.RoomDb
import segments.SegmentMarkers
import segments.SegmentNode
import typeutils.TypeParameterUtils
import types.TypeRef

/**
 * type selects the branch in createValue: 3, 4, 5 and 6 have their own cases, and every other
 * value, including 7 used by FIFTH_PROVIDER, falls to the else branch.
 */
class CoreHelper(val type: Int) : FlagSupplier {

    override fun createValue(): Any {
        return when (type) {
            3 -> {
                // reading the registry makes sure it is initialized
                FlagRegistry.all
                m5_2.D.get().y0()
            }
            4 -> {
                FlagRegistry.all
                m5_2.D.get().Q()
            }
            5 -> {
                FlagRegistry.all
                // Codes 5 and 6 narrow their results with toInt(), so these two suppliers yield
                // Int values.
                m5_2.D.get().s().toInt()
            }
            6 -> {
                FlagRegistry.all
                m5_2.D.get().T().toInt()
            }
            else -> {
                // The else branch reads from a6_2 rather than m5_2.
                FlagRegistry.all
                a6_2.D.get().g()
            }
        }
    }

    companion object {

        @JvmStatic
        fun checkAppPermission(context: Context, str: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName = context.packageName
            // -1 is PackageManager.PERMISSION_DENIED, the value checkPermission gives for a
            // refused permission.
            if (context.checkPermission(str, pid, uid) == -1) {
                return -1
            }
            val opToPermission = AppOpsHelper.permissionToOp(str)
            // A permission with no matching app op is decided by the runtime check alone and
            // reaches return 0.
            if (opToPermission != null) {
                // Without a package name, the first package registered for the uid is used; a null
                // or empty list counts as denied.
                if (packageName == null) {
                    val packages = context.packageManager.getPackagesForUid(uid) ?: return -1
                    if (packages.size <= 0) {
                        return -1
                    }
                    packageName = packages[0]
                }
                // When the package is the app's own, API 29 and up use checkOp. Older releases,
                // and any other package, note a proxy op instead.
                val op = if (Process.myUid() == uid && Objects.equals(context.packageName, packageName)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        val systemService = AppOpsHelperQ.getAppOpsManager(context)
                        var op2 = AppOpsHelperQ.checkOp(systemService, opToPermission, Binder.getCallingUid(), packageName)
                        // 0 is AppOpsManager.MODE_ALLOWED. The app's own uid and op package are
                        // checked only after the calling uid passes, so a refusal from either is
                        // returned.
                        if (op2 == 0) {
                            op2 = AppOpsHelperQ.checkOp(systemService, opToPermission, uid, AppOpsHelperQ.getOpPackageName(context))
                        }
                        op2
                    } else {
                        AppOpsHelper.noteProxyOp(
                            AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                            opToPermission, packageName
                        )
                    }
                } else {
                    AppOpsHelper.noteProxyOp(
                        AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                        opToPermission, packageName
                    )
                }
                // Any mode other than 0 (ignored, errored or default) is reported as -2.
                if (op != 0) {
                    return -2
                }
            }
            return 0
        }

        @JvmStatic
        fun dropFtsSyncTriggers(c: FrameworkDatabase) {
            val value = buildList {
                val query = c.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                query.use {
                    while (query.moveToNext()) {
                        add(query.getString(0))
                    }
                }
            }
            for (str in value) {
                if (str.startsWith("room_fts_content_sync_", false)) {
                    c.execSQL("DROP TRIGGER IF EXISTS $str")
                }
            }
        }

        @JvmStatic
        fun Annotation.annotationClass(): KotlinClass = annotationType().kotlinClassOf()

        @JvmStatic
        fun KotlinClass.getJavaClass(): Class<*> =
            (this as kotlin.jvm.internal.d_2).k()

        @JvmStatic
        fun KotlinClass.getWrapperJavaClass(): Class<*> {
            var cls = (this as kotlin.jvm.internal.d_2).k()
            if (!cls.isPrimitive) return cls
            return when (cls.name) {
                "boolean" -> Boolean::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> cls
            }
        }

        @JvmStatic
        fun KotlinClass.getPrimitiveJavaClass(): Class<*>? {
            val cls = (this as kotlin.jvm.internal.d_2).k()
            if (cls.isPrimitive) return cls
            return when (cls.name) {
                "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
                "java.lang.Byte" -> Byte::class.javaPrimitiveType
                "java.lang.Character" -> Char::class.javaPrimitiveType
                "java.lang.Short" -> Short::class.javaPrimitiveType
                "java.lang.Integer" -> Int::class.javaPrimitiveType
                "java.lang.Float" -> Float::class.javaPrimitiveType
                "java.lang.Long" -> Long::class.javaPrimitiveType
                "java.lang.Double" -> Double::class.javaPrimitiveType
                "java.lang.Void" -> Void.TYPE
                else -> null
            }
        }

        @JvmStatic
        fun Class<*>.kotlinClassOf(): KotlinClass = F_2.a.b(this)

        @JvmStatic
        fun Any?.segmentOrThrow(): SegmentNode? {
            if (this === SegmentMarkers.CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            return this as SegmentNode?
        }

        @JvmStatic
        fun Any?.isClosed(): Boolean = this === SegmentMarkers.CLOSED

        @JvmStatic
        fun queryCursorCopy(db: RoomDb, query: DbQuery, useMemoryCacheForCursorCopy: Boolean): Cursor {
            val cursor = db.query(query, null)
            if (!useMemoryCacheForCursorCopy || cursor !is AbstractWindowedCursor) {
                return cursor
            }
            val cursor2 = cursor
            val count = cursor2.count
            if ((if (cursor2.hasWindow()) cursor2.window.numRows else count) >= count) {
                return cursor
            }
            // use closes the database cursor once the copy is built, so callers receive only the
            // MatrixCursor. Type codes 0 to 4 are Cursor.FIELD_TYPE_NULL, INTEGER, FLOAT, STRING
            // and BLOB.
            return cursor.use { c ->
                val matrixCursor = MatrixCursor(c.columnNames, c.count)
                while (c.moveToNext()) {
                    val os = arrayOfNulls<Any>(c.columnCount)
                    for (i in 0 until c.columnCount) {
                        when (c.getType(i)) {
                            0 -> os[i] = null
                            1 -> os[i] = c.getLong(i)
                            2 -> os[i] = c.getDouble(i)
                            3 -> os[i] = c.getString(i)
                            4 -> os[i] = c.getBlob(i)
                            else -> throw IllegalStateException()
                        }
                    }
                    matrixCursor.addRow(os)
                }
                matrixCursor
            }
        }

        @JvmStatic
        fun TypeRef.isInlineClassType(): Boolean {
            val classifier = constructorRef().declaredClassifier()
            if (classifier == null || !InlineClassChecks.isInline(classifier) ||
                NameUtils.fqName(classifier as DeclarationRef) == BuiltinNames.excludedFqName
            ) {
                val classifier2 = constructorRef().declaredClassifier()
                if (classifier2 is TypeParameterRef) {
                    if (TypeParameterUtils.upperBound(classifier2).isInlineClassType()) return true
                    return false
                }
                return false
            }
            return true
        }

        /**
         * Shared suppliers for type codes 3 to 7, one per createValue branch.
         */
        @JvmField
        val DEFAULT_PROVIDER = CoreHelper(3)

        @JvmField
        val SECOND_PROVIDER = CoreHelper(4)

        @JvmField
        val THIRD_PROVIDER = CoreHelper(5)

        @JvmField
        val FOURTH_PROVIDER = CoreHelper(6)

        @JvmField
        val FIFTH_PROVIDER = CoreHelper(7)
    }
}
