/*
 * Drives a set of animations from one frame loop, where each TransitionAnimation turns a shared
 * play time into its own value exposed as Compose State. run launches the loop while the idle or
 * running flag is true. It measures time from the first frame or the last duration-scale change
 * and passes the scaled time to onFrame, which advances every unfinished animation. Adding an
 * animation or changing its targets sets running, and an animation's next frame clears it. onFrame
 * sets idle whenever any animation is still unfinished.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.durationScale
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

class InfiniteTransition(
    val label: String
) {
    private val animations = mutableVectorOf<TransitionAnimation<*, *>>()
    private val running = mutableStateOf(false)

    // Frame time at which the current playback started
    private var playTimeNanos = Long.MIN_VALUE

    private val idle = mutableStateOf(true)

    internal fun addAnimation(
        animation: TransitionAnimation<*, *>
    ) {
        animations += animation
        setRunning(true)
    }

    fun isRunning(): Boolean {
        return running.value
    }

    fun isIdle(): Boolean {
        return idle.value
    }

    /**
     * Finish is checked again after each frame so an animation completing on this frame counts as
     * finished. Idle ends up true if any animation is still unfinished and false only when all
     * are.
     */
    internal fun onFrame(frameTimeNanos: Long) {
        var _allFinishedByNow = true

        animations.forEach {
            if (!it.isFinished) {
                it.onFrame(frameTimeNanos)
            }
            if (!it.isFinished) {
                _allFinishedByNow = false
            }
        }

        setIdle(!_allFinishedByNow)
    }

    /**
     * Removes the given [TransitionAnimation] so it no longer receives frame updates.
     */
    internal fun removeAnimation(animation: TransitionAnimation<*, *>) {
        animations.remove(animation)
    }

    @Composable
    internal fun run() {
        val animationClockObservable = remember {
            mutableStateOf<State<Long>?>(null)
        }
        // Keyed on this transition, so recomposition does not restart the loop. When both flags
        // are false the effect leaves composition and its coroutine is cancelled.
        if (isIdle() || isRunning()) {
            LaunchedEffect(this) {
                var durationScale = 1f
                // With the clock holder left null, animation time is the frame time. The first
                // frame, or any change of scale, restarts play time here and marks every animation
                // to take its own start from its next frame. Elapsed time is divided by the scale:
                // 32 ms of frames at scale 2 gives 16 ms. Scale 0 jumps every animation to its
                // target instead.
                val onFrame = { frameTimeNanos: Long ->
                    val animationTimeNanos = animationClockObservable.value?.value
                        ?: frameTimeNanos

                    if (playTimeNanos == Long.MIN_VALUE ||
                        durationScale != this.coroutineContext.durationScale
                    ) {
                        playTimeNanos = frameTimeNanos
                        animations.forEach {
                            it.markStartPending()
                        }
                        durationScale = this.coroutineContext.durationScale
                    }
                    if (durationScale == 0f) {
                        animations.forEach {
                            it.snapToEnd()
                        }
                    } else {
                        this@InfiniteTransition.onFrame(((animationTimeNanos - playTimeNanos) / durationScale).toLong())
                    }
                }

                // Initial frame happens immediately
                withInfiniteAnimationFrameNanos(onFrame)

                // Scale 0 parks the loop until the scale is positive again, so no frames are
                // requested while animations sit at their ends.
                while (true) {
                    if (durationScale == 0f) {
                        // if durationScale is 0, we just need to wait until it is restored
                        // before doing the next frame.
                        snapshotFlow { this@LaunchedEffect.coroutineContext.durationScale }
                            .first { it > 0f }
                    }
                    withInfiniteAnimationFrameNanos(onFrame)
                }
            }
        }
    }

    private fun setRunning(value: Boolean) {
        running.value = value
    }

    private fun setIdle(value: Boolean) {
        idle.value = value
    }

    inner class TransitionAnimation<T, V : AnimationVector>(
        initialValue: T,
        targetValue: T,
        internal val typeConverter: TwoWayConverter<T, V>,
        animationSpec: AnimationSpec<T>,
        val label: String
    ) : State<T> {
        var initialValue: T = initialValue
            private set
        var targetValue: T = targetValue
            private set
        var isFinished = false
            private set

        private val valueState = mutableStateOf(initialValue)
        private var animationSpec: AnimationSpec<T> = animationSpec
        private var animation =
            TargetBasedAnimation(
                this.animationSpec, typeConverter, this.initialValue, this.targetValue)
        private var startPending = false
        private var startTime = 0L

        override val value: T
            get() {
                return valueState.value
            }

        internal fun markStartPending() {
            startPending = true
        }

        /**
         * Each animation measures from its own startTime, taken on the first frame after a start
         * is marked. E.g. after updateTargets, a frame at transition time 500 ms becomes
         * startTime, so a frame at 516 ms samples the animation at 16 ms.
         */
        internal fun onFrame(frameTimeNanos: Long) {
            setRunning(false)
            if (startPending) {
                startPending = false
                startTime = frameTimeNanos
            }
            val playTimeNanos = frameTimeNanos - startTime
            updateValue(animation.getValueFromNanos(playTimeNanos))
            isFinished = animation.isFinishedFromNanos(playTimeNanos)
        }

        internal fun snapToEnd() {
            updateValue(animation.targetValue)
            startPending = true
        }

        internal fun updateValue(newValue: T) {
            valueState.value = newValue
        }

        /**
         * Rebuilds the underlying animation and restarts it from the next frame. Setting running
         * keeps or relaunches the frame loop in run.
         */
        fun updateTargets(
            initialValue: T,
            targetValue: T,
            animationSpec: AnimationSpec<T>
        ) {
            this.initialValue = initialValue
            this.targetValue = targetValue
            this.animationSpec = animationSpec
            animation = TargetBasedAnimation(
                 animationSpec, typeConverter, initialValue, targetValue
            )
            setRunning(true)
            isFinished = false
            startPending = true
        }
    }
}
