// Stand-in for a Firebase components registrar's list of components (firebase-components), which no
// registry here serves: it holds the entries it was made from.
package registry

class RegistryEntries(@JvmField val entries: List<Any>) {
    companion object {
        @JvmStatic
        fun fromList(entries: List<Any>): RegistryEntries = RegistryEntries(entries)
    }
}
