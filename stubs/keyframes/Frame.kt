// Stand-in for Lottie's Keyframe as R8 left it in the app (Lottie 3.7's Keyframe.isStatic does not
// match by name): one keyframe, constant when its start and end values are the same.
package keyframes

interface Frame {
    fun isConstant(): Boolean
}
