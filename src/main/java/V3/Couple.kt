/*
 * Holds two nullable values with value-based equality: equals compares each value with == in order
 * and stops at the first mismatch.
 */
package V3

import java.io.Serializable

public class Couple(val first: Any?, val second: Any?) : Serializable {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Couple) {
            return false
        }
        val ot = this.first == other.first
        if (!ot) {
            return false
        }
        val ot0 = this.second == other.second
        if (!ot0) {
            return false
        }
        return true
    }

    /**
     * A null value hashes as 0, so Couple(1, null) gives 1 * 31 + 0 = 31.
     */
    public override fun hashCode(): Int = this.first.hashCode() * 31 + this.second.hashCode()

    public override fun toString(): String = "($first, $second)"
}
