/*
 * Represents the fixed version 1.9.0 packed into one integer: major from bit 16 up, minor in bits
 * 8 to 15, patch in the low byte.
 */
package V3

class Version : Comparable<Version> {
    val code: Int

    init {
        require(1 in 0..255 && 9 in 0..255 && 0 in 0..255) {
            "Version components are out of range: ${1}.${9}.${0}"
        }
        // 1 shl 16 + 9 shl 8 + 0 = 65536 + 2304 = 67840; every instance gets this same code, so
        // any two Versions compare equal.
        this.code = 1.shl(16) + 9.shl(8) + 0
    }

    public override operator fun compareTo(other: Version): Int = this.code - other.code
    
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Version) {
            return false
        }
        return this.code == other.code
    }

    public override fun hashCode(): Int = this.code

    public override fun toString(): String = "1.9.0"
    
    companion object {
        val CURRENT = Version()
    }
}
