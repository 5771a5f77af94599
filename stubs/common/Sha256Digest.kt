// Stands in for a SHA-256 digest kept for reuse (Glide's pooled digest container, private to Glide).
package common

import java.security.MessageDigest

class Sha256Digest(@JvmField val messageDigest: MessageDigest)
