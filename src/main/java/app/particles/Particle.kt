/*
 * Describes one particle: constructor values fix its look and forces, while the body properties
 * hold mutable motion and display state starting from defaults.
 */
package app.particles

import app.math.ParticleShape
import app.math.Vector2

public class Particle internal constructor(
  public val position: Vector2,
  public val color: Int,
  public val radius: Float,
  public val minRadius: Float,
  public val shape: ParticleShape,
  public var duration: Long,
  public val looping: Boolean,
  public val gravity: Vector2,
  public val friction: Float,
  public val wobbleAmount: Float,
  public val wind: Float,
  public val turbulence: Float,
) {
    public var phase: Float = 0.0f

    public var rotation: Float = 0.0f

    public var age: Int = 0

    public val velocity: Vector2 = Vector2(0.0F, 0.0F)

    /**
     * Starts equal to radius; as a var it can later differ.
     */
    public var currentRadius: Float = this.radius

    public var maxSpeed: Float = 60.0F

    public val acceleration: Vector2 = Vector2(0.0F, 0.02F)

    /**
     * 255 is the full value of an 8-bit alpha channel, so a new particle starts fully opaque.
     */
    public var alpha: Int = 255

    public var active: Boolean = true
}
