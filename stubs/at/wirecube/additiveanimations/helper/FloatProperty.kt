/*
 * Stand-in for the additive_animations library's property helpers (the library is not served by
 * the registry): named float properties built from a getter and a setter, and a colour evaluator.
 */
package at.wirecube.additiveanimations.helper

import android.animation.ArgbEvaluator
import android.animation.TypeEvaluator
import android.util.Property
import android.view.View

/** A named float property of objects of type [T], read and written through lambdas. */
open class LambdaProperty<T>(name: String, private val getter: (T) -> Float, private val setter: (T, Float) -> Unit) :
    Property<T, Float>(Float::class.java, name) {
    override fun get(target: T): Float = getter(target)
    override fun set(target: T, value: Float) = setter(target, value)
}

/** The same, with named getter and setter arguments. */
class AccessorProperty<T>(name: String, getter: (T) -> Float, setter: (T, Float) -> Unit) : LambdaProperty<T>(name, getter, setter)

/** A float property of views. */
abstract class FloatProperty(name: String) : Property<View, Float>(Float::class.java, name)

class LambdaFloatProperty(name: String, private val getter: (View) -> Float, private val setter: (View, Float) -> Unit) : FloatProperty(name) {
    override fun get(target: View): Float = getter(target)
    override fun set(target: View, value: Float) = setter(target, value)
}

/** A float property of objects of type [T]. */
abstract class ValueProperty<T>(name: String) : Property<T, Float>(Float::class.java, name)

class LambdaValueProperty<T>(name: String, private val setter: (T, Float) -> Unit, private val getter: (T) -> Float) : ValueProperty<T>(name) {
    override fun get(target: T): Float = getter(target)
    override fun set(target: T, value: Float) = setter(target, value)
}

/** A float property whose getter is an object. */
abstract class AnimationProperty<T>(name: String) : Property<T, Float>(Float::class.java, name)

class LambdaAnimationProperty<T>(name: String, private val setter: (T?, Float) -> Unit, private val getter: PropertyGetter<T>) : AnimationProperty<T>(name) {
    override fun get(target: T): Float = getter.get(target)
    override fun set(target: T, value: Float) = setter(target, value)
}

/** Reads a float through a getter object, for callers written against an interface. */
fun interface PropertyGetter<T> {
    fun get(`object`: T): Float
}

/** Interpolates colours that travel as float-encoded ARGB ints. */
class ColorEvaluator : TypeEvaluator<Float> {
    private val argb = ArgbEvaluator()
    override fun evaluate(fraction: Float, startValue: Float, endValue: Float): Float =
        (argb.evaluate(fraction, startValue.toInt(), endValue.toInt()) as Int).toFloat()
}
