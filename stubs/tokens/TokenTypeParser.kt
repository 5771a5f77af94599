// Stand-in for a compiler-made switch map of the measurement SDK (play-services-measurement), which
// no registry here serves: the index of a log type is its own code.
package tokens

object TokenTypeParser {
    @JvmStatic
    fun indexOf(type: Int): Int = type
}
