// Stands in for Google datatransport's ForcedSender (transport-runtime), which no registry here
// serves: it holds the transport whose events are sent at once.
package app.tasks

class TransportSender(@JvmField val transport: Any?)
