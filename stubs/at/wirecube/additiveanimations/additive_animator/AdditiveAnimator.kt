/*
 * Stand-in for the additive_animations library (at.wirecube:additive_animations), which the
 * registry does not serve. Written from the scan & go module's calls: a chainable view animator
 * that moves each named property of its targets from the current value to the given one with a
 * ValueAnimator; then() starts the next step when this one ends.
 */
package at.wirecube.additiveanimations.additive_animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import at.wirecube.additiveanimations.additive_animator.animation_set.AnimationState

/** Told when an animation step ends; [wasCancelled] is true when it was stopped early. */
fun interface AnimationEndListener {
    fun onAnimationEnd(wasCancelled: Boolean)
}

/** The same callback under the name the fragment transitions use. */
fun interface OnAnimationEndListener {
    fun onAnimationEnd(wasCancelled: Boolean)
}

/** The engine behind every animator: targets, the properties to move, timing and the chain. */
abstract class AdditiveViewAnimator {
    internal class Change(val target: Any, val property: Property<Any, Float>, val to: Float, val evaluator: TypeEvaluator<Float>?) {
        var from = 0f
    }

    internal val changes = mutableListOf<Change>()
    internal var targets = mutableListOf<Any>()
    internal var duration = 300L
    internal var startDelay = 0L
    internal var interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    internal var repeatCount = 0
    internal var repeatMode = ValueAnimator.RESTART
    internal val startActions = mutableListOf<Runnable>()
    internal val endActions = mutableListOf<AnimationEndListener>()
    internal val listeners = mutableListOf<Animator.AnimatorListener>()
    internal val updateActions = mutableListOf<Runnable>()
    internal var previous: AdditiveViewAnimator? = null
    internal var next: AdditiveViewAnimator? = null
    internal var nextDelay = 0L
    private var started = false

    internal fun currentTarget(): Any = targets.lastOrNull() ?: error("No target set")

    @Suppress("UNCHECKED_CAST")
    internal fun add(property: Property<*, Float>, to: Float, evaluator: TypeEvaluator<Float>? = null) {
        targets.forEach { changes.add(Change(it, property as Property<Any, Float>, to, evaluator)) }
    }

    open fun addEndAction(action: AnimationEndListener): AdditiveViewAnimator = also { endActions.add(action) }

    /** Starts the whole chain this step belongs to. */
    open fun start() {
        var first: AdditiveViewAnimator = this
        while (first.previous != null) first = first.previous!!
        first.run()
    }

    private fun run() {
        if (started) return
        started = true
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.startDelay = startDelay
        animator.interpolator = interpolator
        animator.repeatCount = repeatCount
        animator.repeatMode = repeatMode
        animator.addUpdateListener { a ->
            val f = a.animatedValue as Float
            changes.forEach { c ->
                val value = c.evaluator?.evaluate(f, c.from, c.to) ?: (c.from + (c.to - c.from) * f)
                c.property.set(c.target, value)
            }
            updateActions.forEach { it.run() }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationStart(animation: Animator) {
                changes.forEach { it.from = it.property.get(it.target) }
                startActions.forEach { it.run() }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                running.removeAll { it.first === this@AdditiveViewAnimator }
                endActions.forEach { it.onAnimationEnd(cancelled) }
                if (!cancelled) next?.let { n -> n.startDelay += nextDelay; n.run() }
            }
        })
        listeners.forEach { animator.addListener(it) }
        changes.forEach { c -> targetValues[c.target to c.property.name] = c.to }
        running.add(this to animator)
        animator.start()
    }

    internal fun cancelFor(target: Any, property: Property<*, Float>?) {
        // Cancels each whole step that moves the property on that target, so that step's other
        // properties and targets stop too; the library stops only the named property's animation.
        running.filter { (anim, _) -> anim.changes.any { it.target === target && (property == null || it.property.name == property.name) } }
            .forEach { it.second.cancel() }
    }

    companion object {
        internal val running = mutableListOf<Pair<AdditiveViewAnimator, ValueAnimator>>()
        internal val targetValues = HashMap<Pair<Any, String>, Float>()

        /** The value the running animations move [property] of [target] to, else its current one. */
        @JvmStatic
        fun <T> getTargetPropertyValue(property: Property<T, Float>, target: T): Float =
            targetValues[(target as Any) to property.name]?.takeIf { running.isNotEmpty() } ?: property.get(target)
    }
}

/** Fluent steps for animators that return their own type from each call. */
@Suppress("UNCHECKED_CAST")
open class SubclassableAdditiveViewAnimator<T : SubclassableAdditiveViewAnimator<T>> : AdditiveViewAnimator() {
    private fun self() = this as T

    /** A fresh animator of the same type, used for the next step of a chain. */
    protected open fun newInstance(): T = SubclassableAdditiveViewAnimator<T>() as T

    fun target(target: View?): T = self().also { targets = listOfNotNull<Any>(target).toMutableList() }
    fun targets(vararg targets: View): T = self().also { this.targets = targets.toMutableList() }
    fun targets(targets: List<View?>): T = self().also { this.targets = targets.filterNotNull().toMutableList() }
    /** Hardware layers are a drawing hint only; the stand-in draws the same without them. */
    fun withLayer(): T = self()
    fun addUpdateAction(action: Runnable): T = self().also { updateActions.add(action) }
    fun setDuration(duration: Long): T = self().also { this.duration = duration }
    /**
     * Changes the duration of the whole step, properties added earlier included, whereas the
     * library applies a switched duration only to properties added after the call.
     */
    fun switchDuration(duration: Long): T = setDuration(duration)
    fun setStartDelay(delay: Long): T = self().also { startDelay = delay }
    fun setInterpolator(interpolator: TimeInterpolator): T = self().also { this.interpolator = interpolator }
    /**
     * Likewise replaces the interpolator for the whole step; the library switches it only for
     * properties added afterwards.
     */
    fun switchInterpolator(interpolator: TimeInterpolator): T = setInterpolator(interpolator)
    fun switchToDefaultInterpolator(): T = setInterpolator(AccelerateDecelerateInterpolator())
    fun setRepeatCount(count: Int): T = self().also { repeatCount = count }
    fun setRepeatMode(mode: Int): T = self().also { repeatMode = mode }
    fun addStartAction(action: Runnable): T = self().also { startActions.add(action) }
    override fun addEndAction(action: AnimationEndListener): T = self().also { endActions.add(action) }
    fun addListener(listener: Animator.AnimatorListener): T = self().also { listeners.add(listener) }

    fun property(to: Float, property: Property<*, Float>): T = self().also { add(property, to) }
    fun property(to: Float, evaluator: TypeEvaluator<Float>, property: Property<*, Float>): T =
        self().also { add(property, to, evaluator) }

    fun alpha(to: Float): T = property(to, View.ALPHA)
    fun scaleX(to: Float): T = property(to, View.SCALE_X)
    fun scaleY(to: Float): T = property(to, View.SCALE_Y)
    fun scale(to: Float): T = scaleX(to).scaleY(to)
    fun translationX(to: Float): T = property(to, View.TRANSLATION_X)
    fun translationY(to: Float): T = property(to, View.TRANSLATION_Y)
    fun translationXBy(by: Float): T = by(View.TRANSLATION_X, by)
    fun translationYBy(by: Float): T = by(View.TRANSLATION_Y, by)

    @Suppress("UNCHECKED_CAST")
    private fun by(property: Property<View, Float>, by: Float): T = self().also {
        targets.filterIsInstance<View>().forEach { v ->
            changes.add(Change(v, property as Property<Any, Float>, getTargetPropertyValue(property, v) + by, null))
        }
    }

    /** Fades the targets in before showing them, or out before hiding them with [visibility]. */
    fun fadeVisibility(visibility: Int): T = self().also { animator ->
        val views = targets.filterIsInstance<View>()
        if (visibility == View.VISIBLE) {
            animator.startActions.add(Runnable { views.forEach { it.visibility = View.VISIBLE } })
            animator.add(View.ALPHA, 1f)
        } else {
            animator.add(View.ALPHA, 0f)
            animator.endActions.add(AnimationEndListener { c -> if (!c) views.forEach { it.visibility = visibility } })
        }
    }
    fun x(to: Float): T = property(to, View.X)
    fun y(to: Float): T = property(to, View.Y)
    fun rotation(to: Float): T = property(to, View.ROTATION)
    fun elevation(to: Float): T = property(to, ELEVATION)
    fun centerX(to: Float): T = property(to, CENTER_X)
    fun centerY(to: Float): T = property(to, CENTER_Y)
    fun width(to: Int): T = property(to.toFloat(), WIDTH)
    fun height(to: Int): T = property(to.toFloat(), HEIGHT)
    fun size(to: Int): T = width(to).height(to)
    fun padding(to: Int): T = property(to.toFloat(), PADDING)
    fun rightPadding(to: Int): T = property(to.toFloat(), RIGHT_PADDING)

    /** Moves every target to the given state, running its start and end actions. */
    fun state(state: AnimationState): T = self().also { animator ->
        val stateTargets = targets.filterIsInstance<View>()
        state.animationStartAction?.let { a -> animator.startActions.add(Runnable { stateTargets.forEach { a.onStart(it) } }) }
        state.animations.forEach { animator.add(it.property, it.targetValue) }
        state.animationEndAction?.let { a -> animator.endActions.add(AnimationEndListener { c -> stateTargets.forEach { a.onEnd(it, c) } }) }
    }

    /** The next step, started when this one ends; it keeps the targets and the duration. */
    fun then(): T = thenWithDelay(0L)

    fun thenWithDelay(delay: Long): T {
        val n = newInstance()
        n.targets = targets.toMutableList()
        n.duration = duration
        n.interpolator = interpolator
        n.previous = this
        next = n
        nextDelay = delay
        return n
    }

    companion object {
        private val ELEVATION = floatProperty<View>("elevation", { it.elevation }, { v, f -> v.elevation = f })
        private val CENTER_X = floatProperty<View>("centerX", { it.x + it.width / 2f }, { v, f -> v.x = f - v.width / 2f })
        private val CENTER_Y = floatProperty<View>("centerY", { it.y + it.height / 2f }, { v, f -> v.y = f - v.height / 2f })
        private val WIDTH = floatProperty<View>("width", { it.width.toFloat() }, { v, f -> v.layoutParams?.let { lp -> lp.width = f.toInt(); v.layoutParams = lp } })
        private val HEIGHT = floatProperty<View>("height", { it.height.toFloat() }, { v, f -> v.layoutParams?.let { lp -> lp.height = f.toInt(); v.layoutParams = lp } })
        private val RIGHT_PADDING = floatProperty<View>("rightPadding", { it.paddingRight.toFloat() }, { v, f -> v.setPadding(v.paddingLeft, v.paddingTop, f.toInt(), v.paddingBottom) })
        private val PADDING = floatProperty<View>("padding", { it.paddingLeft.toFloat() }, { v, f -> f.toInt().let { p -> v.setPadding(p, p, p, p) } })

        internal fun <V> floatProperty(name: String, get: (V) -> Float, set: (V, Float) -> Unit) =
            object : Property<V, Float>(Float::class.java, name) {
                override fun get(target: V): Float = get(target)
                override fun set(target: V, value: Float) = set(target, value)
            }
    }
}

/** The plain view animator. */
open class AdditiveAnimator() : SubclassableAdditiveViewAnimator<AdditiveAnimator>() {
    constructor(target: View) : this() {
        target(target)
    }

    constructor(duration: Long) : this() {
        setDuration(duration)
    }

    override fun newInstance(): AdditiveAnimator = AdditiveAnimator()

    companion object {
        @JvmStatic
        fun animate(target: View): AdditiveAnimator = AdditiveAnimator(target)

        @JvmStatic
        fun animate(target: View, duration: Long): AdditiveAnimator = AdditiveAnimator(target).setDuration(duration)

        /** Stops the running animations of [property] of [target], or all of its animations. */
        @JvmStatic
        @JvmOverloads
        fun cancelAnimation(target: View, property: Property<View, Float>? = null) {
            AdditiveAnimator().cancelFor(target, property)
        }

        @JvmStatic
        fun cancelAnimations(target: View) = cancelAnimation(target)
    }
}

/** Animates properties of any object, not only views. */
@Suppress("UNCHECKED_CAST")
open class AdditiveObjectAnimator<V : Any> : SubclassableAdditiveViewAnimator<AdditiveObjectAnimator<V>>() {
    fun target(target: V): AdditiveObjectAnimator<V> = also { targets = mutableListOf(target) }

    override fun newInstance(): AdditiveObjectAnimator<V> = AdditiveObjectAnimator()
}
