// Stands in for the compiler's switch map over App Check's stored-token type (firebase-appcheck).
package app.enums

import app.tokentype.TokenType

object TokenTypeParser {
    @JvmStatic
    fun ordinalOf(type: TokenType): Int = type.ordinal
}
