/*
 * Holds a Context and a DateLabelFormatter as two public properties.
 */
package app.date

import android.content.Context

class DateLabelHolder(val context: Context, val formatter: DateLabelFormatter)
