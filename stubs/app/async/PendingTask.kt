// Stands in for a Play services task under the name the app's TaskRunnable uses; it is the Task
// stand-in (com.google.android.gms.tasks.Task).
package app.async

typealias PendingTask = com.google.android.gms.tasks.Task<*>
