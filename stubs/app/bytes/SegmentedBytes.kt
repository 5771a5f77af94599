// Stand-in for okio's SegmentedByteString, which okio 1.17 keeps package-private: a byte string
// kept as segments, with directory[i] the total size of segments 0..i.
package app.bytes

class SegmentedBytes(@JvmField val segments: Array<ByteArray>, @JvmField val directory: IntArray)
