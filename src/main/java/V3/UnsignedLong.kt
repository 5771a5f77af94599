package V3

class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {
    // Unsigned comparison: flipping the sign bit maps the unsigned order onto the signed one
    override fun compareTo(other: UnsignedLong) = (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)

    override fun equals(other: Any?) = other is UnsignedLong && value == other.value

    override fun hashCode() = value.hashCode()

    override fun toString(): String {
        if (value >= 0) {
            return value.toString(10)
        }
        // Unsigned division by 10 for values with the top bit set
        var quotient = ((value ushr 1) / 10) shl 1
        // The quotient can be one short, so rem lies in 0..19 and needs at most one correction.
        var rem = value - quotient * 10
        if (rem >= 10) {
            rem -= 10
            quotient += 1
        }
        // Example: -1 gives quotient 1844674407370955161 and rem 5, which prints as
        // 18446744073709551615.
        return quotient.toString(10) + rem.toString(10)
    }
}
