// Stand-in for Jetpack Compose's TextLayoutResult (androidx.compose.ui.text), which this build does
// not have; V3.Trio only holds one.
package androidx.compose.ui.text

class TextLayoutResult
