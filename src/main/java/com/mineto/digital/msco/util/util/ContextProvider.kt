/*
 * Holds one shared Context, which must be assigned before it is first read, or the lateinit read
 * throws.
 */
package com.mineto.digital.msco.util.util

import android.content.Context

class ContextProvider {
    
    companion object{
        
        lateinit var context: Context
    }
}
