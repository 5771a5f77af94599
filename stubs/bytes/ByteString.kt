// Stands in for okio's ByteString constructor and cached text, which okio 1.17 keeps package-private.
package bytes

class ByteString(@JvmField val data: ByteArray) {
    /** The bytes as UTF-8 text, once known. */
    @JvmField
    var utf8: String? = null
}
