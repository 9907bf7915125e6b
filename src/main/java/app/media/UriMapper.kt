/*
 * Converts one data value according to kind: 0 wraps bytes in a ByteBuffer, 1 turns a file-style
 * Uri into a File, and 3 and 4 produce android.resource Uris with a numeric id. The fallback
 * parses a string. Kinds 3 and 4 use the context held in options to look up resources. A null
 * result means the input did not fit the conversion.
 */
package app.media

import Jh.n_2
import Ri.q_2
import Z3.m_2
import android.content.res.Resources
import android.net.Uri
import fetch.e_2
import java.io.File
import java.nio.ByteBuffer

/**
 * Maps image request data to another representation; [kind] selects the conversion.
 */
class UriMapper(val kind: Int) {

    /**
     * data must match the type each kind casts to, or a ClassCastException is thrown.
     */
    fun map(data: Any, options: m_2): Any? {
        when (kind) {
            0 -> return ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                var file: File? = null
                if (!e_2.d(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if ((path ?: "").startsWith('/') && n_2.j1(uri.pathSegments) != null) {
                            if (uri.scheme == "file") {
                                val filePath = uri.path
                                if (filePath != null) {
                                    file = File(filePath)
                                }
                            } else {
                                file = File(uri.toString())
                            }
                        }
                    }
                }
                return file
            }
            2 -> return (data as q_2).i
            3 -> {
                val context = options.a
                val resId = (data as Number).toInt()
                try {
                    // An unknown id throws NotFoundException, which is turned into null rather
                    // than propagated.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val resources = options.a.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val identifier = resources.getIdentifier(pathSegments[1], type, packageName)
                        // getIdentifier returns 0 when no such resource exists, so a well-formed
                        // but unresolvable URI throws instead of returning null.
                        if (identifier == 0) {
                            throw IllegalStateException("Invalid android.resource URI: $uri")
                        }
                        return Uri.parse("android.resource://$packageName/$identifier")
                    }
                }
                return null
            }
            else -> return Uri.parse(data as String)
        }
    }
}
