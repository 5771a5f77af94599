// Stand-in for an R8-renamed helper of Jetpack Compose foundation (androidx.compose.foundation),
// which this build does not have: q joins two strings.
package androidx.compose.foundation

object a_2 {
    @JvmStatic
    fun q(first: String?, second: String?): String = first + second
}
