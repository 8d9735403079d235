/*
 * Helpers over Kotlin reflection descriptors that deal with inline class types, plus Gson parsing,
 * an atomic request counter, a name mapper and a continuation claimer. For unboxing,
 * unboxInlineValue gets a receiver type from getDescriptorType, turns it into a Java class through
 * getJavaClassForType and getJavaClass, and calls the method that getUnboxMethod finds.
 * wrapIfNeeded uses the same receiver lookup to decide whether a factory is wrapped. parseString
 * builds on parseReader and adds a whole-document check. Every helper is a static function that
 * works only on its arguments, so there is no call order to keep.
 */
package app.util

import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicLong
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import io.reactivex.plugins.RxJavaPlugins
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.toJavaClass
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt

/** Library internals that were merged into AppUtils; nothing in the app calls them. */
object AppUtilsInternals : u1.f_2 {
    @JvmField
    var cacheHolder: h5.j_2? = null
    /**
     * Unboxes value through the inline class's unbox-impl method when the descriptor has a
     * receiver type whose Java class can be resolved; in every other case value is returned
     * unchanged.
     */
    @JvmStatic
    fun unboxInlineValue(value: Any?, descriptor: CallableMemberDescriptor): Any? {
        // A matching PropertyDescriptor gets value back without unboxing.
        if (descriptor is PropertyDescriptor && InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(descriptor as VariableDescriptor)) {
            return value
        }

        val type = getDescriptorType(descriptor)
        if (type != null) {
            val javaClassForType = getJavaClassForType(type)
            if (javaClassForType != null) {
                val unboxMethod = getUnboxMethod(javaClassForType, descriptor)
                // This is a reflective call with value as the receiver, so a null value or one of
                // another class makes Method.invoke throw instead of returning.
                return unboxMethod.invoke(value)
            }
        }

        return value
    }
        /**
         * A size of 0 or 1 yields a new list, so later changes to builder don't show through it;
         * with 2 or more elements the same builder instance is returned, trimmed to its size.
         */
        @JvmStatic
        fun toReadOnlyList(builder:ArrayList<Any>): List<Any?> {
            return builder.let {
                when (builder.size) {
                    0 -> emptyList()
                    1 -> listOf(builder.first())
                    else -> {
                        builder.trimToSize();
                        builder
                    }
                }
            }
        }
        @JvmStatic
    fun concatSets(first: Annotations, second: Annotations): Annotations
    {
        return when {
            // When either set is empty, the other instance is returned as is, with no new CompositeAnnotations
            // built.
            first.isEmpty() -> second
            second.isEmpty() -> first
            else -> CompositeAnnotations(first, second)
        }
    }
        /**
         * Reduces a type to its underlying representation: type parameters are replaced by their
         * representative upper bound and inline classes by their underlying type, recursively,
         * while nullability is restored. Null means the reduction hit a cycle or has no underlying
         * type.
         */
        @JvmStatic
        fun simplifyType(type: KotlinTypeMarker, visited: HashSet<TypeConstructorMarker>): KotlinTypeMarker? {
            val context = SimpleClassicTypeSystemContext.INSTANCE
            val constructor = context.typeConstructor(type)
            // Each constructor may be entered once per walk; a second visit returns null, and that
            // null passes up through every recursive caller.
            if (!visited.add(constructor)) {
                return null
            }

            val captured = context.getTypeParameterClassifier(constructor)
            if (captured != null) {
                if (captured !is TypeParameterDescriptor) {
                    // Only TypeParameterDescriptor captured types are supported; anything else fails fast.
                    throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $captured, ${captured::class}")
                }
                val upperBound = TypeUtilsKt.getRepresentativeUpperBound(captured)
                // If the upper bound cannot be reduced, the whole result is null.
                val simplifyType = simplifyType(upperBound, visited) ?: return null

                val isStarOrOut = context.isInlineClass(context.typeConstructor(upperBound)) ||
                        (upperBound is SimpleTypeMarker && context.isPrimitiveType(upperBound))

                // When a nullable type parameter's bound is an inline class or primitive and it
                // reduces to a primitive, the nullable bound itself is returned rather than a
                // nullable primitive.
                if (simplifyType is SimpleTypeMarker && context.isPrimitiveType(simplifyType) && context.isNullableType(type) && isStarOrOut) {
                    return context.makeNullable(upperBound)
                }
                // A reduced type that lost the parameter's explicit ? mark gets it back.
                if (!context.isNullableType(simplifyType) && type is SimpleTypeMarker && context.isMarkedNullable(type)) {
                    return context.makeNullable(simplifyType)
                }

                return simplifyType
            }

            // Types that are neither captured parameters nor inline classes are returned as given.
            if (!context.isInlineClass(constructor)) {
                return type
            }

            // Past the captured branch, type must be a KotlinType.
            if (type !is KotlinType) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
            }
            val arguments = InlineClassesUtilsKt.unsubstitutedUnderlyingType(type) ?: return null
            val simplifyType = simplifyType(arguments, visited) ?: return null
            // Example: for V? where V wraps Int, the underlying Int is primitive, so V? itself is
            // returned; where V wraps String, the result is String?.
            if (context.isNullableType(type)) {
                if (context.isNullableType(simplifyType) ||
                    simplifyType is SimpleTypeMarker && context.isPrimitiveType(
                        simplifyType
                    )
                ) {
                    return type
                }
                return context.makeNullable(simplifyType)
            }
            return simplifyType
        }
        /**
         * Returns factory unchanged only when T9.k_2.a is false for the descriptor, no parameter
         * or return type is an inline class type, and either factory is an m9.e_2 or the receiver
         * type is not an inline class type; otherwise it wraps it in m9.h_2 with function1 passed
         * through.
         */
        @JvmStatic
        fun wrapIfNeeded(
            factory:m9.f_2,
            descriptor: CallableMemberDescriptor,
            function1:Boolean
        ):m9.f_2
        {
            // Wraps the caller when a parameter, the return type or the receiver involves an inline class type
            if (!T9.k_2.a(descriptor) && descriptor.valueParameters.none { InlineClassesUtilsKt.isInlineClassType(it.type) }) {
                val returnType = descriptor.returnType
                if (returnType == null || !InlineClassesUtilsKt.isInlineClassType(returnType)) {
                    // An m9.e_2 factory skips the receiver check, so an inline receiver alone does
                    // not make it wrapped.
                    if (factory is m9.e_2) {
                        return factory
                    }
                    val type = getDescriptorType(descriptor)
                    if (type == null || !InlineClassesUtilsKt.isInlineClassType(type)) {
                        return factory
                    }
                }
            }

            return m9.h_2(factory, descriptor, function1)

    }

        /**
         * An extension receiver takes priority over a dispatch receiver, so an extension declared
         * inside a class reports the extension type.
         */
        @JvmStatic
        fun getDescriptorType(descriptor: CallableMemberDescriptor): KotlinType? {
            val extensionReceiver = descriptor.extensionReceiverParameter
            val dispatchReceiver = descriptor.dispatchReceiverParameter
            if (extensionReceiver != null) {
                return extensionReceiver.type
            }
            if (dispatchReceiver != null) {
                // The dispatch receiver type is used directly only for a ConstructorDescriptor; other
                // descriptors take the type from their ClassDescriptor container. The result is null when there is no
                // receiver.
                if (descriptor is ConstructorDescriptor) {
                    return dispatchReceiver.type
                }
                val container = descriptor.containingDeclaration as? ClassDescriptor
                if (container != null) {
                    return container.defaultType
                }
            }
            return null
        }


    // Claims the reusable continuation of a dispatched continuation, or creates a new one
    @JvmStatic
    fun <T> getOrStartCompletion(deferred: kotlin.coroutines.Continuation<T>): ua.i_2<T> {
        // A continuation of any other class gets a new ua.i_2 built with mode 1 and nothing is
        // claimed.
        if (deferred !is za.f_2<*>) return ua.i_2(1, deferred)

        var job: ua.i_2<T>? = null

        // Retries until the field holds null, which is then set to the marker, or until a stored
        // ua.i_2 is claimed by swapping in the marker.
        while (true) {
            val updater = za.f_2.J
            val state = updater.get(deferred)
            val marker = za.g_2.b

            if (state == null) {
                updater.set(deferred, marker)
                break
            }
            if (state is ua.i_2<*>) {
                var started = false
                do {
                    // The compare-and-set is retried only while the field still holds the same
                    // state; once another thread changes it, the outer loop reads the new value.
                    if (updater.compareAndSet(deferred, state, marker)) {
                        started = true
                        break
                    }
                } while (updater.get(deferred) === state)
                if (started) {
                    @Suppress("UNCHECKED_CAST")
                    job = state as ua.i_2<T>
                    break
                }
                continue
            }
            // Any state other than null, a ua.i_2, the marker or a Throwable fails here; the
            // marker and a Throwable pass the check and the field is read again.
            check(state === marker || state is Throwable) { "Inconsistent state $state" }
        }

        if (job != null) {
            val updater = ua.i_2.I
            val currentState = updater.get(job)
            var result: ua.i_2<T>? = null

            // A claimed job whose state is a ua.q_2 with non-null d is not reused: o() is called
            // on it and control falls through to build a new one.
            if (currentState is ua.q_2 && currentState.d != null) {
                job.o()
            } else {
                ua.i_2.H.set(job, 536870911)
                updater.set(job, ua.b_2.C)
                result = job
            }
            if (result != null) {
                return result
            }
        }

        // Reached when nothing was claimed or the claimed job was rejected; the new ua.i_2 uses
        // mode 2.
        return ua.i_2(2, deferred)    }

        /**
         * Looks up only a method declared on javaClass itself, not an inherited one; descriptor is
         * used only in the error message.
         */
        @JvmStatic
        fun getUnboxMethod(javaClass: Class<*>, descriptor: CallableMemberDescriptor): Method {
            return try {
                javaClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw KotlinReflectionInternalError("No unbox method found in inline class: $javaClass (calling $descriptor)")
            }
        }

    /**
     * Forces lenient mode for the parse and restores the caller's setting in finally, so the
     * reader's flag is the same after success or failure.
     */
    @JvmStatic
    fun parseReader(reader: JsonReader): JsonElement? {
        val lenient = reader.isLenient
        reader.isLenient = true
        return try {
            Streams.parse(reader)
        } catch (e: StackOverflowError) {
            // Deep nesting or a huge document ends as a JsonParseException instead of an Error;
            // any other exception passes through unchanged.
            throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
        } catch (e: OutOfMemoryError) {
            throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
        } finally {
            reader.isLenient = lenient
        }
    }
    /**
     * Parses one JSON value from a string and requires the reader to be at END_DOCUMENT
     * afterwards.
     */
    @JvmStatic
    fun parseString(json: String): JsonElement? {
        val stringReader = StringReader(json)
        try {
            val jsonReader = JsonReader(stringReader)
            val element = parseReader(jsonReader)!!
            // Trailing content after the first value is rejected, except when that value is a
            // JsonNull.
            if (element !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonSyntaxException(
                    "Did not consume the entire document."
                )
            }
            return element
        } catch (e: MalformedJsonException) {
            // MalformedJsonException is a subclass of IOException, so it is caught first to become
            // a JsonSyntaxException rather than a JsonIOException.
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }
    /**
     * Lowers the counter by toSubtract with a compare-and-set loop, so concurrent producers and
     * requesters never lose an update.
     */
    @JvmStatic
    fun subtractRequested(
        atomicLong: AtomicLong,
        toSubtract: Long,
    ): Unit {
        while (true) {
            val current = atomicLong.get()
            // A counter at Long.MAX_VALUE is left unchanged whatever toSubtract is.
            if (current == Long.MAX_VALUE) {
                return
            }
            var next = current - toSubtract
            // Subtracting more than is held is reported through RxJavaPlugins.onError and stored as 0. For
            // example, 3 minus 5 is reported as -2 and stored as 0.
            if (next < 0) {
                RxJavaPlugins.onError(
                    IllegalStateException("More produced than requested: $next")
                )
                next = 0L
            }
            // If another thread changed the counter since it was read, the subtraction is
            // recomputed from the new value.
            if (atomicLong.compareAndSet(current, next)) {
                return
            }
        }
    }
    // Bit 4 of count enables the implicit mapping, bit 8 drops the java prefix
    @JvmStatic
        fun mapClassName(
            className: Name,
            kotlinPrefix: String,
            javaPrefix: String?,
            count: Int
        ): Name? {
            var javaPrefix1 = javaPrefix
            // With javaPrefix given and bit 8 clear, the kotlinPrefix is swapped for javaPrefix;
            // otherwise implicitMapping decides between returning className as is and
            // decapitalizing the rest.
            val implicitMapping = (count and 4) != 0

            if ((count and 8) != 0) {
                javaPrefix1 = null
            }

            // Returns null when className is special, or when the name doesn't start with
            // kotlinPrefix followed by at least one more character.
            if (!className.isSpecial) {
                val internalName = className.identifier
                // startsWith is case-sensitive here, and the name must be longer than
                // kotlinPrefix.
                if (internalName.startsWith(kotlinPrefix, false) && internalName.length != kotlinPrefix.length) {
                    val finalChar = internalName[kotlinPrefix.length]
                    // A lowercase letter right after the prefix means the prefix is part of a
                    // longer word, giving null; for prefix get, the name getter stops here.
                    if (finalChar !in 'a'..'z') {
                        if (javaPrefix1 != null) {
                            return Name.identifier(
                                javaPrefix1 + internalName.removePrefix(kotlinPrefix)
                            )
                        }

                        if (!implicitMapping) {
                            return className
                        }

                        // Example with prefix get and the name getURLValue: sub is URLValue, the
                        // first non-capital a sits at 4, end is 3, so URL becomes url and the
                        // result is urlValue.
                        var sub = internalName.removePrefix(kotlinPrefix)
                        if (sub.isNotEmpty() && sub[0] in 'A'..'Z') {
                            // When positions 0 and 1 are both ASCII capitals, the run is passed to
                            // toLowerCaseAsciiOnly. firstNotMatching is then at least 2, so end is at least 1,
                            // and the last character of the run is kept unchanged.
                            if (sub.length != 1 && sub[1] in 'A'..'Z') {
                                val firstNotMatching = sub.indices.firstOrNull { sub[it] !in 'A'..'Z' }
                                sub = if (firstNotMatching != null) {
                                    val end = firstNotMatching - 1
                                    CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(sub.substring(0, end)) + sub.substring(end)
                                } else {
                                    CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(sub)
                                }
                            } else if (sub.isNotEmpty() && sub.get(0) in 'A'..'Z') {
                                // A single leading capital is lowered alone; for getName this
                                // gives name.
                                sub = sub.get(0).lowercaseChar() + sub.substring(1)
                            }
                        }

                        // A result rejected by Name.isValidIdentifier yields null rather than an invalid name.
                        return if (Name.isValidIdentifier(sub)) Name.identifier(sub) else null
                    }
                }
            }

            return null
        }

    @JvmStatic
    fun getJavaClassForType(type: KotlinType): Class<*>? {
        // Resolves the Java class of an inline class type; for a nullable type the class is
        // returned only when the underlying type is neither nullable nor primitive, and otherwise
        // the result is null.
        val javaClass = getJavaClass(type.constructor.declarationDescriptor) ?: return null
        if (!TypeUtils.isNullableType(type)) {
            return javaClass
        }
        val simpleType = InlineClassesUtilsKt.unsubstitutedUnderlyingType(type) ?: return null
        if (!TypeUtils.isNullableType(simpleType) && !KotlinBuiltIns.isPrimitiveType(simpleType)) {
            return javaClass
        }
        return null
    }

    /**
     * Any descriptor other than a ClassDescriptor of an inline class, including null, yields null.
     */
    @JvmStatic
    fun getJavaClass(descriptor: DeclarationDescriptor?): Class<*>? {
        // Only an inline ClassDescriptor is resolved. If its class object cannot be found, that is an
        // error, not a null.
        if (descriptor is ClassDescriptor && InlineClassesUtilsKt.isInlineClass(descriptor)) {
            return descriptor.toJavaClass()
                ?: throw KotlinReflectionInternalError(
                    "Class object for the class " + descriptor.name + " cannot be found (classId=" +
                            DescriptorUtilsKt.getClassId(descriptor as ClassifierDescriptor) + ")"
                )
        }
        return null
    }

}
