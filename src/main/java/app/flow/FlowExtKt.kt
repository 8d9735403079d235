package app.flow

import serial.Serializer
import wrappers.NullableSerializer

/**
 * Wraps only a non-nullable serializer, so applying this twice never nests the wrapper.
 */
fun <T> asSharedFlow(serializer: Serializer<T>): Serializer<T> =
    if (serializer.descriptor().isNullable()) serializer else NullableSerializer(serializer)
