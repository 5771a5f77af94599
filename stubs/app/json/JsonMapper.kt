// Stands in for Firebase's JSON helper (firebase-common), which no registry here serves.
package app.json

import org.json.JSONObject

object JsonMapper {
    /** The object's top-level keys and their values. */
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (key in json.keys()) map[key] = json.get(key)
        return map
    }
}
