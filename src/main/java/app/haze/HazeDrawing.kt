/*
 * Applies a haze shape to a canvas with the given clipOp. The shape P0.N_2.a goes straight to
 * canvas.k with the rect's four edges and never calls outline; any other shape borrows a path from
 * a shared pool, copies the outline's android Path into it, moves it by the rect's origin and
 * passes it to canvas.i.
 */
package app.haze

import android.graphics.Path

internal object HazeDrawing {
    val pathPool: Lazy<c2.d_2> = lazy { c2.d_2(10) }

    fun drawHazeShape(canvas: P0.q_2, shape: P0.T_2, rect: O0.d_2, clipOp: Int, outline: () -> P0.K_2) {
        if (shape == P0.N_2.a) {
            val left = rect.a
            val bottom = rect.d
            canvas.k(left, rect.b, rect.c, bottom, clipOp)
        } else {
            // The pool is created on first use and shared by every call.
            val pool = getPathPool()
            val path = android.support.v4.media.session.a_2.u(pool)
            try {
                // If either path is not a P0.i_2, the exception is thrown inside try, so finally
                // still returns the borrowed path.
                val pooledPath = if (path is P0.i_2) path else throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                val androidPath: Path = pooledPath.a
                val outlinePath = outline.invoke()
                val otherOutline = if (outlinePath is P0.i_2) outlinePath else throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                val otherPath = otherOutline.a
                // Copying into the pooled path means the offset below changes only the copy, not
                // the outline the provider keeps.
                androidPath.set(otherPath)
                androidPath.offset(rect.a, rect.b)
                canvas.i(path, clipOp)
            } finally {
                android.support.v4.media.session.a_2.d0(pool, path)
            }
        }
    }

    fun getPathPool(): c2.d_2 {
        return pathPool.value
    }
}
