/*
 * Maps hex characters to their values, keeps a lowercase digit table for the reverse direction,
 * and finds by binary search which SegmentedBytes segment holds a byte offset.
 */
package app.codec

import app.bytes.SegmentedBytes

@JvmField
val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

fun hexValue(c: Char): Int =
    when (c) {
        in '0'..'9' -> c.code - '0'.code
        in 'a'..'f' -> c.code - 'a'.code + 10
        in 'A'..'F' -> c.code - 'A'.code + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

/**
 * Searches the first segments.size directory entries, which must be ascending. With entries 3 and
 * 7, byte 2 gives target 3, an exact match at 0, and byte 3 gives target 4, which ends at 1.
 */
fun SegmentedBytes.segmentIndex(byteIndex: Int): Int {
    val target = byteIndex + 1
    var lo = 0
    var hi = segments.size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val v = directory[mid]
        when {
            v < target -> lo = mid + 1
            v > target -> hi = mid - 1
            else -> return mid
        }
    }
    // No exact match: the insertion point is the segment that holds the byte.
    return lo
}
