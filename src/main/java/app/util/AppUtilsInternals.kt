package app.util

import ha.o0_2
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicLong
import lambda.T_2
import r9.L_2
import r9.X_2
import r9.c0_2

/** Library internals that were merged into AppUtils; nothing in the app calls them. */
object AppUtilsInternals : u1.f_2 {
    @JvmField
    var cacheHolder: h5.j_2? = null
    @JvmStatic
    fun unboxInlineValue(value: Any?, descriptor: r9.b_2): Any? {
        // A matching L_2 descriptor gets value back without unboxing.
        if (descriptor is L_2 && T9.k_2.d(descriptor as c0_2)) {
            return value
        }

        val type = getDescriptorType(descriptor)
        if (type != null) {
            val javaClassForType = getJavaClassForType(type)
            if (javaClassForType != null) {
                val unboxMethod = getUnboxMethod(javaClassForType, descriptor)
                // Reflective call of "unbox-impl" on value. When no type or Java class is found,
                // value is returned unchanged.
                return unboxMethod.invoke(value)
            }
        }

        return value
    }
        @JvmStatic
        fun toReadOnlyList(builder:ArrayList<Any>): List<Any?> {
            return builder.let {
                when (builder.size) {
                    0 -> emptyList()
                    // An empty or single-element list is replaced by another list.
                    1 -> K4.K_2.u(Q8.t_2.X(builder))
                    else -> {
                        // Larger lists are trimmed and returned as the same instance, so later
                        // changes to builder show through the result.
                        builder.trimToSize();
                        builder
                    }
                }
            }
        }
        @JvmStatic
    fun concatSets(first:s9.f_2, second:s9.f_2):s9.f_2
    {
        return when {
            // When either set is empty, the other instance is returned as is, with no new s9.i_2
            // built.
            first.isEmpty() -> second
            second.isEmpty() -> first
            else -> s9.i_2(first, second)
        }
    }
        @JvmStatic
        fun simplifyType(type: ka.g_2, visited: HashSet<ha.a0_2>): ka.g_2? {
            val context = ia.p_2.a
            val constructor = context.l(type)
            // visited guards against cycles. A constructor seen twice makes the whole
            // simplification return null.
            if (!visited.add(constructor)) {
                return null
            }

            val captured = ia.b_2.a_2.q(constructor)
            if (captured != null) {
                if (captured !is X_2) {
                    // Only X_2 captured types are supported; anything else fails fast.
                    throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $captured, ${captured::class}")
                }
                val upperBound = K4.K_2.q(captured)
                val simplifyType = simplifyType(upperBound, visited) ?: return null

                val isStarOrOut = ia.b_2.a_2.B(context.l(upperBound)) ||
                        (upperBound is ka.h_2 && ia.b_2.a_2.H(upperBound))

                if (simplifyType is ka.h_2 && ia.b_2.a_2.H(simplifyType) && ia.b_2.a_2.G(type) && isStarOrOut) {
                    return context.m0(upperBound)
                }
                if (!ia.b_2.a_2.G(simplifyType) && type is ka.h_2 && ia.b_2.a_2.E(type)) {
                    return context.m0(simplifyType)
                }

                return simplifyType
            }

            if (!ia.b_2.a_2.B(constructor)) {
                return type
            }

            // Past the captured branch, type must be an ha.C_2.
            if (type !is ha.C_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
            }
            val arguments = T9.k_2.f(type) ?: return null
            val simplifyType = simplifyType(arguments, visited) ?: return null
            if (ia.b_2.a_2.G(type)) {
                if (ia.b_2.a_2.G(simplifyType) ||
                    simplifyType is ka.h_2 && ia.b_2.a_2.H(
                        simplifyType
                    )
                ) {
                    return type
                }
                return context.m0(simplifyType)
            }
            return simplifyType
        }
        @JvmStatic
        fun wrapIfNeeded(
            factory:m9.f_2,
            descriptor:r9.u_2,
            function1:Boolean
        ):m9.f_2
        {
            // Wraps the caller when a parameter, the return type or the receiver involves an inline class type
            if (!T9.k_2.a(descriptor) && descriptor.f().none { T9.k_2.c(it.type) }) {
                val returnType = descriptor.returnType
                if (returnType == null || !T9.k_2.c(returnType)) {
                    // For an m9.e_2 factory the receiver type is never checked.
                    if (factory is m9.e_2) {
                        return factory
                    }
                    val type = getDescriptorType(descriptor)
                    if (type == null || !T9.k_2.c(type)) {
                        return factory
                    }
                }
            }

            return m9.h_2(factory, descriptor, function1)

    }

        @JvmStatic
        fun getDescriptorType(descriptor: r9.b_2): ha.C_2? {
            val extensionReceiver = descriptor.m0()
            val dispatchReceiver = descriptor.g0()
            // An extension receiver takes precedence over a dispatch receiver.
            if (extensionReceiver != null) {
                return extensionReceiver.type
            }
            if (dispatchReceiver != null) {
                // The dispatch receiver type is used directly only for r9.j_2; other descriptors
                // take the type from their r9.e_2 container. The result is null when there is no
                // receiver.
                if (descriptor is r9.j_2) {
                    return dispatchReceiver.type
                }
                val container = descriptor.d_5() as? r9.e_2
                if (container != null) {
                    return container.s()
                }
            }
            return null
        }


    // Claims the reusable continuation of a dispatched continuation, or creates a new one
    @JvmStatic
    fun <T> getOrStartCompletion(deferred: T8.f_2<T>): ua.i_2<T> {
        // Anything that is not a za.f_2 always gets a fresh instance, built with 1 instead of 2.
        if (deferred !is za.f_2<*>) return ua.i_2(1, deferred)

        var job: ua.i_2<T>? = null

        // Loops until the slot is claimed. A marker or Throwable state is just reread; any other
        // state fails the check.
        while (true) {
            val updater = za.f_2.J
            val state = updater.get(deferred)
            val marker = za.g_2.b

            // An empty slot gets the marker, and a new instance is created below.
            if (state == null) {
                updater.set(deferred, marker)
                break
            }
            if (state is ua.i_2<*>) {
                var started = false
                // The CAS retries only while the same instance is still there. If another thread
                // swapped it first, the outer loop re-examines the new state.
                do {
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
            check(state === marker || state is Throwable) { "Inconsistent state $state" }
        }

        if (job != null) {
            val updater = ua.i_2.I
            val currentState = updater.get(job)
            var result: ua.i_2<T>? = null

            // A claimed instance whose state is ua.q_2 with a non-null d is not reused. o() is
            // called on it, and a fresh instance is returned instead.
            if (currentState is ua.q_2 && currentState.d != null) {
                job.o()
            } else {
                // Resets both fields before reuse, so none of its previous state carries over.
                ua.i_2.H.set(job, 536870911)
                updater.set(job, ua.b_2.C)
                result = job
            }
            if (result != null) {
                return result
            }
        }

        return ua.i_2(2, deferred)    }

        @JvmStatic
        fun getUnboxMethod(javaClass: Class<*>, descriptor: r9.b_2): Method {
            return try {
                // getDeclaredMethod only sees methods declared on javaClass itself, not inherited
                // ones.
                javaClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw T_2("No unbox method found in inline class: $javaClass (calling $descriptor)")
            }
        }

    @JvmStatic
    fun parseReader(reader: Z6.a_2): com.google.gson.h_2? {
        // Forces lenient parsing for the duration of the call. The finally block restores the
        // caller's setting even when parsing throws.
        val lenient = reader.D
        reader.D = true
        return try {
            E9.c_2.q(reader)
        } catch (e: StackOverflowError) {
            throw com.google.gson.l_2("Failed parsing JSON source: $reader to Json", e)
        } catch (e: OutOfMemoryError) {
            throw com.google.gson.l_2("Failed parsing JSON source: $reader to Json", e)
        } finally {
            reader.D = lenient
        }
    }
    @JvmStatic
    fun parseString(json: String): com.google.gson.h_2? {
        val stringReader = StringReader(json)
        try {
            val jsonReader = Z6.a_2(stringReader)
            val element = parseReader(jsonReader)!!
            // Trailing content after the first value is rejected, except when that value is a
            // com.google.gson.j_2.
            if (element !is com.google.gson.j_2 && jsonReader.r0() != Z6.b_2.END_DOCUMENT) {
                throw com.google.gson.o_2(
                    "Did not consume the entire document."
                )
            }
            return element
        } catch (e: Z6.d_2) {
            throw com.google.gson.o_2(e)
        } catch (e: IOException) {
            throw com.google.gson.i_2(e)
        } catch (e: NumberFormatException) {
            throw com.google.gson.o_2(e)
        }
    }
    @JvmStatic
    fun subtractRequested(
        atomicLong: AtomicLong,
        toSubtract: Long,
    ): Unit {
        // Same CAS retry as addClamped. A value of Long.MAX_VALUE is left as is.
        while (true) {
            val current = atomicLong.get()
            if (current == Long.MAX_VALUE) {
                return
            }
            var next = current - toSubtract
            // Subtracting more than is held is reported through x8.a_2.b and stored as 0. For
            // example, 3 minus 5 is reported as -2 and stored as 0.
            if (next < 0) {
                x8.a_2.b(
                    IllegalStateException("More produced than requested: $next")
                )
                next = 0L
            }
            if (atomicLong.compareAndSet(current, next)) {
                return
            }
        }
    }
    // Bit 4 of count enables the implicit mapping, bit 8 drops the java prefix
    @JvmStatic
        fun mapClassName(
            className: Q9.f_2,
            kotlinPrefix: String,
            javaPrefix: String?,
            count: Int
        ): Q9.f_2? {
            var javaPrefix1 = javaPrefix
            // Only bits 4 and 8 of count are read; all other bits are ignored.
            val implicitMapping = (count and 4) != 0

            if ((count and 8) != 0) {
                javaPrefix1 = null
            }

            // Returns null when className.D is set, or when the name doesn't start with
            // kotlinPrefix followed by at least one more character.
            if (!className.D) {
                val internalName = className.g()
                if (sa.j_2.d0(internalName, kotlinPrefix, false) && internalName.length != kotlinPrefix.length) {
                    val finalChar = internalName[kotlinPrefix.length]
                    // The character right after kotlinPrefix must not be a lowercase ASCII letter.
                    if (finalChar !in 'a'..'z') {
                        if (javaPrefix1 != null) {
                            return Q9.f_2.k(
                                javaPrefix1 + sa.l_2.o0(
                                    internalName,
                                    kotlinPrefix
                                )
                            )
                        }

                        if (!implicitMapping) {
                            return className
                        }

                        var sub = sa.l_2.o0(internalName, kotlinPrefix)
                        if (sub.isNotEmpty() && B9.b_2.n(0, sub)) {
                            // When positions 0 and 1 both satisfy B9.b_2.n, the run is passed to
                            // B9.b_2.A. firstNotMatching is then at least 2, so end is at least 1,
                            // and the last character of the run is kept unchanged.
                            if (sub.length != 1 && B9.b_2.n(1, sub)) {
                                val firstNotMatching = sub.indices.firstOrNull { !B9.b_2.n(it, sub) }
                                sub = if (firstNotMatching != null) {
                                    val end = firstNotMatching - 1
                                    B9.b_2.A(sub.substring(0, end)) + sub.substring(end)
                                } else {
                                    B9.b_2.A(sub)
                                }
                            } else if (sub.isNotEmpty() && sub.get(0) in 'A'..'Z') {
                                sub = sub.get(0).lowercaseChar() + sub.substring(1)
                            }
                        }

                        // A result rejected by Q9.f_2.l yields null rather than an invalid name.
                        return if (Q9.f_2.l(sub)) Q9.f_2.k(sub) else null
                    }
                }
            }

            return null
        }

    @JvmStatic
    fun getJavaClassForType(type: ha.C_2): Class<*>? {
        val javaClass = getJavaClass(type.N0().p()) ?: return null
        if (!o0_2.f(type)) {
            return javaClass
        }
        val simpleType = T9.k_2.f(type) ?: return null
        if (!o0_2.f(simpleType) && !o9.j_2.G(simpleType)) {
            return javaClass
        }
        return null
    }

    @JvmStatic
    fun getJavaClass(descriptor: r9.k_2?): Class<*>? {
        // Only a matching r9.e_2 is resolved. If its class object cannot be found, that is an
        // error, not a null.
        if (descriptor is r9.e_2 && T9.k_2.b(descriptor)) {
            return l9.b0.j(descriptor)
                ?: throw T_2(
                    "Class object for the class " + descriptor.name + " cannot be found (classId=" +
                            X9.c_2.f(descriptor as r9.h_2) + ")"
                )
        }
        return null
    }

}
