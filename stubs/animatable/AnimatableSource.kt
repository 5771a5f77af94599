// Stand-in for Lottie's animatable-value interface as R8 left it in the app, which Lottie 3.7's
// AnimatableValue (createAnimation/getKeyframes/isStatic) does not match by name: keyframes that
// make an animation.
package animatable

import animation.FrameAnimation

interface AnimatableSource {
    fun createAnimation(): FrameAnimation
    fun getFrames(): List<Any>
    fun isConstant(): Boolean
}
