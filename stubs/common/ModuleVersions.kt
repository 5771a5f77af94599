// Stands in for two Play services / Glide helpers that no registry here serves: the result of
// choosing a dynamite module version (DynamiteModule's SelectionResult), and a SHA-256 digest kept
// for reuse (Glide's pooled digest container, private to Glide).
package common

import java.security.MessageDigest

class HashResult {
    @JvmField
    var localVersion = 0

    @JvmField
    var remoteVersion = 0

    @JvmField
    var selection = 0
}

class Sha256Digest(@JvmField val messageDigest: MessageDigest)
