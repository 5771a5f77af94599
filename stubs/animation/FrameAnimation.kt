// Stand-in for Lottie's keyframe animations as R8 left them in the app (Lottie 3.7's
// BaseKeyframeAnimation family does not match by name): an animation over a list of keyframes.
package animation

import keyframes.Frame

open class FrameAnimation(@JvmField val frames: List<Frame>)

/** The animation of constant keyframes; kind says of which value type. */
class TypedFrameAnimation(frames: List<Frame>, @JvmField val kind: Int) : FrameAnimation(frames)

class MovingFrameAnimation(frames: List<Frame>) : FrameAnimation(frames)
