// Stand-in for Firebase components' ComponentFactory and ComponentContainer (firebase-components),
// which no registry here serves.
package components

interface ComponentLookup

interface ComponentCreator {
    fun create(lookup: ComponentLookup): Any
}
