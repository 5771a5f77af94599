// Stand-in for a dependency-injection provider (a javax.inject-style factory), which no registry
// here serves: a factory that provides a holder of the value node it wraps.
package provider

interface ValueFactory {
    fun provide(): Any
}

class ValueNode(@JvmField val inner: Any?)

class ValueHolder(@JvmField val node: ValueNode)
