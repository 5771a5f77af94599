// Stands in for Google datatransport's event priority (transport-api), which no registry here serves.
package com.google.android.datatransport

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
