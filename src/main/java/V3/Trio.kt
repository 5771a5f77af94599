/*
 * Holds three nullable values and compares them in order with ==, hashes them as a 31-polynomial
 * and prints them as "(a, b, c)"; the constructor takes two Ints and a TextLayoutResult but stores
 * all three as Any?.
 */
package V3

import androidx.compose.ui.text.TextLayoutResult
import java.io.Serializable

public class Trio(first: Int?, second: Int?, third: TextLayoutResult?) : Serializable {
    val first: Any? = first
    val second: Any? = second
    val third: Any? = third

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Trio) {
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
        val ot1 = this.third == other.third
        if (!ot1) {
            return false
        }
        return true
    }

    /**
     * A null value hashes as 0, so for (1, 2, null) the hash is (1 * 31 + 2) * 31 + 0 = 1023.
     */
    public override fun hashCode(): Int = ((this.first.hashCode() * 31 + this.second.hashCode()) * 31 + this.third.hashCode())

    public override fun toString(): String = "($first, $second, $third)"
}
