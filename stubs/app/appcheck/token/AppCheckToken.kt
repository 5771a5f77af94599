// Stands in for Firebase App Check's token (firebase-appcheck), which no registry here serves.
package app.appcheck.token

import org.json.JSONObject

class AppCheckToken(
    @JvmField val token: String,
    @JvmField val expiresInMillis: Long,
    @JvmField val receivedAtTimestamp: Long,
) {
    companion object {
        /** Reads a token stored as JSON: {"token", "expiresIn", "receivedAt"}. */
        @JvmStatic
        fun parse(json: String): AppCheckToken {
            // Bad or incomplete JSON throws here; Firebase's token reader returns null instead.
            val o = JSONObject(json)
            return AppCheckToken(o.getString("token"), o.getLong("expiresIn"), o.getLong("receivedAt"))
        }
    }
}
