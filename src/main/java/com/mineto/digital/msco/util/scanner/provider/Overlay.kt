/*
 * Draws a red outline joining each scanned code's four corners, with its text written just above
 * the top-left corner. Callers fill the two public lists in step, one entry each per code.
 */
package com.mineto.digital.msco.util.scanner.provider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

import com.mineto.digital.msco.util.scanner.ScannedCodeCorners

internal class Overlay(context: Context) : View(context) {
    private val linePaint: Paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }
    private val barcodePaint: Paint = Paint().apply {
        textSize = 50f
        color = Color.BLACK
    }
    val corners: MutableList<ScannedCodeCorners> = mutableListOf()
    val barcodes: MutableList<String> = mutableListOf()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // corners and barcodes are paired by index, so barcodes needs at least as many entries as
        // corners or the lookup throws IndexOutOfBoundsException.
        corners.forEachIndexed { i, it ->
            canvas.drawLine(it.tl_x, it.tl_y, it.tr_x, it.tr_y, linePaint)
            canvas.drawLine(it.bl_x, it.bl_y, it.br_x, it.br_y, linePaint)
            canvas.drawLine(it.tl_x, it.tl_y, it.bl_x, it.bl_y, linePaint)
            canvas.drawLine(it.tr_x, it.tr_y, it.br_x, it.br_y, linePaint)
            // Raising the baseline by the stroke width (5 px) keeps the text clear of the top
            // edge's line.
            canvas.drawText(barcodes[i], it.tl_x, it.tl_y - linePaint.strokeWidth, barcodePaint)
        }
    }
}
