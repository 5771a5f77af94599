// Stand-in for the Google Play services object wrapper (obfuscated N0.b), which no registry here
// serves. Only app/food/callbacks/ServiceBindTask.kt uses it.
package N0

/** Wraps an object (the activity) so that it can be handed to a remote ad. */
class b(@JvmField val obj: Any?)
