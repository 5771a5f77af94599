/*
 * Wraps a Throwable so that equality, hash and text all follow the wrapped exception, and two
 * failures match when their exceptions are equal.
 */
package V3

import java.io.Serializable

public class Failure(val exception: Throwable) : Serializable {

    public override fun equals(other: Any?): Boolean = ((other is Failure) && this.exception == other.exception)

    public override fun hashCode(): Int = this.exception.hashCode()

    public override fun toString(): String = "Failure($exception)"
}
