// Stand-in for RxJava 2's Disposable, which this build does not have (it has RxJava 1).
package disposables

interface ResourceHandle
