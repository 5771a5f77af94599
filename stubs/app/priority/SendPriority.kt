// Stands in for Google datatransport's event priority (transport-api), which no registry here serves.
package app.priority

enum class SendPriority { DEFAULT, VERY_LOW, HIGHEST }
