// Stand-in for the Kotlin standard library's UNINITIALIZED_VALUE marker, which the library keeps
// internal: the value field of V3.SynchronizedLazy and V3.UnsafeLazy before the initializer ran.
package V3

object UNINITIALIZED_VALUE
