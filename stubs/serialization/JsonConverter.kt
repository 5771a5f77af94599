// Stand-in for a JSON serializer of the app's SDKs, which no registry here serves; Gson writes the
// JSON.
package serialization

import com.google.gson.Gson

class JsonConverter {
    fun toJsonString(value: Any?): String = Gson().toJson(value)
}
