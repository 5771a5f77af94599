// Stand-in for RxJava 2's functional interfaces (Consumer, Function, BiConsumer, BiFunction,
// Action), which this build does not have (it has RxJava 1).
package functions

import signals.ValueEmitter

interface ItemConsumer {
    fun accept(obj: Any?)
}

interface ItemFunction {
    fun apply(obj: Any?): Any?
}

interface PairConsumer {
    fun accept(obj: Any?, emitter: ValueEmitter)
}

interface PairFunction {
    fun applyPair(obj: Any?, obj2: Any?): Any?
}

interface TaskAction {
    fun run()
}
