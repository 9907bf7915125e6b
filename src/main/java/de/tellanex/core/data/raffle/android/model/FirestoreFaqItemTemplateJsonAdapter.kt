package de.tellanex.core.data.raffle.android.model

import b5.c_2
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import java.lang.reflect.Constructor
import la.k
import la.n_2
import la.q_2
import la.y
import na.e_2

class FirestoreFaqItemTemplateJsonAdapter(moshi: y) :
    k<FirestoreFaqItemTemplate>() {

    private val options: c_2 = c_2.b("title","subtitle","image")

    private val stringAdapter: k<String> = moshi.c(String::class.java, emptySet(),
            "title")

    private val imageAdapter: k<FirestoreImage> =
            moshi.c(FirestoreImage::class.java, emptySet(), "image")

    // Default-arguments constructor, looked up lazily when some fields are missing
    @Volatile
    private var constructorRef: Constructor<FirestoreFaqItemTemplate>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(FirestoreFaqItemTemplate)") }

    /**
     * Reads one object; absent keys keep their Kotlin defaults, and an explicit null throws.
     */
    override fun b(reader: n_2): FirestoreFaqItemTemplate {
        reader.g()
        var title: String? = null
        var subtitle: String? = null
        var image: FirestoreImage? = null
        // Each bit starts set and is cleared when its field is read: bit 0 title, bit 1 subtitle,
        // bit 2 image.
        var mask0 = -1
        while (reader.t()) {
            when (reader.S(options)) {
                -1 -> {
                    reader.T()
                    reader.X()
                }
                0 -> {
                    title = stringAdapter.b(reader) ?: throw e_2.j("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subtitle = stringAdapter.b(reader) ?: throw e_2.j("subtitle",
                            "subtitle", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    image = imageAdapter.b(reader) ?: throw e_2.j("image", "image",
                        reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.l()
        // All three fields read clears the low three bits, leaving 0xfffffff8, so the plain
        // constructor can be used.
        return if (mask0 == 0xfffffff8.toInt()) {
            FirestoreFaqItemTemplate(
                    title = title as String,
                    subtitle = subtitle as String,
                    image = image as FirestoreImage
                )
        } else {
            // Otherwise the default-arguments constructor fills fields whose bit is still set; it
            // is looked up once and cached.
            val constructorRef = this.constructorRef ?:
                    FirestoreFaqItemTemplate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    FirestoreImage::class.java, Int::class.javaPrimitiveType, e_2.c).also {
                    this.constructorRef = it }
            constructorRef.newInstance(
                    title,
                    subtitle,
                    image,
                    mask0,
                    null
                )
        }
    }

    /**
     * Always writes all three keys, in order title, subtitle, image.
     */
    override fun e(writer: q_2, `value`: FirestoreFaqItemTemplate?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.g()
        writer.q("title")
        stringAdapter.e(writer, value.title)
        writer.q("subtitle")
        stringAdapter.e(writer, value.subtitle)
        writer.q("image")
        imageAdapter.e(writer, value.image)
        writer.j()
    }
}
