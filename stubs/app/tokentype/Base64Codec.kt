// Stands in for Firebase App Check's stored-token type (firebase-appcheck), which no registry here
// serves: tokenTypeOf reads a stored type name (an unknown name throws IllegalArgumentException).
package app.tokentype

enum class TokenType { DEFAULT_APP_CHECK_TOKEN, UNKNOWN_APP_CHECK_TOKEN }

object Base64Codec {
    @JvmStatic
    fun tokenTypeOf(name: String): TokenType = TokenType.valueOf(name)
}
