// Stands in for okio's bounds check (okio.Util.checkOffsetAndCount), which okio 1.17 keeps package-private,
// and for the measurement SDK's configuration check (play-services-measurement), which no registry here serves.
package checks

import com.google.android.gms.common.internal.Preconditions

object Checks {
    @JvmStatic
    fun checkOffsetAndCount(size: Int, offset: Int, byteCount: Int) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}

/** The measurement SDK's check of a component's configuration: it must be there (Preconditions.checkNotNull). */
object ConfigValidator {
    @JvmStatic
    fun validate(config: Any?) {
        Preconditions.checkNotNull(config)
    }
}
