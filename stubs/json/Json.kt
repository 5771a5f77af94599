// Stand-in for firebase-encoders-json (JsonDataEncoderBuilder's encoder and its encoding context),
// which no registry here serves. The stand-in's context writes each value with Gson.
package json

import com.google.gson.Gson
import com.google.gson.stream.JsonWriter
import java.io.Writer

/** A JSON encoder's configuration: its encoders by type, its fallback, and whether nulls are left out. */
interface JsonEncoder {
    val objectEncoders: Map<Class<*>, Any?>
    val valueEncoders: Map<Class<*>, Any?>
    val fallbackEncoder: Any?
    val ignoreNullValues: Boolean
}

class JsonEncoderContext(
    writer: Writer,
    @JvmField val objectEncoders: Map<Class<*>, Any?>,
    @JvmField val valueEncoders: Map<Class<*>, Any?>,
    @JvmField val fallbackEncoder: Any?,
    @JvmField val ignoreNullValues: Boolean
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?): JsonEncoderContext {
        if (value == null) jsonWriter.nullValue() else Gson().toJson(value, value.javaClass, jsonWriter)
        return this
    }

    /** Ends the encoding; the writer stays open for a last flush. */
    fun close() {
        jsonWriter.flush()
    }
}
