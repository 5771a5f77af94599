// Stand-in for RxJava 2 internals, which this build does not have (it has RxJava 1): a signal and
// the emitter a value goes to.
package signals

interface Signal

interface ValueEmitter
