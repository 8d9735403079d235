/*
 * Returns a serializer that accepts null, reusing the given one when it already does.
 */
package app.flow

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

@Suppress("UNCHECKED_CAST")
fun <T> asSharedFlow(serializer: KSerializer<T>): KSerializer<T> =
    if (serializer.descriptor.isNullable) serializer else (serializer as KSerializer<Any>).nullable as KSerializer<T>
