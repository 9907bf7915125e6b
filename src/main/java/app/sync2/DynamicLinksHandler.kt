/*
 * Bundles many unrelated helpers into one class. Its two untyped fields, a and b, hold whatever
 * the chosen constructor stores, and each method casts them to the types it needs, so a method
 * only works on an instance built by the matching constructor. The largest group turns mutations,
 * query targets, filters, keys and timestamps into protobuf messages under a
 * projects/databases/documents name layout, and decodes them back as mirror images. Other groups
 * extract and cache a rules zip, discover transport backends, track camera use-case attach state,
 * store preferences, resolve invite links, cache serializers, queue transaction deletes, retry
 * trigger registration and fan out fragment lifecycle events.
 */
package app.sync2

import account.ApiClientProvider
import account.SignUpResult
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.h1_2
import api.ApiClient
import app.offers.Category
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.protobuf.Int32Value
import com.google.protobuf.Timestamp
import deeplink.NoDeepLink
import deeplink.NoPendingDeepLink
import deeplink.ShoppingListInviteLink
import formatting.FormatterInitializer
import shoppinglist.ShoppingListStore
import C.e0_2
import C.f0_2
import C.k0_2
import C2.O_2
import D8.F_2
import Di.U_2
import Di.a0_2
import Di.b0_2
import Di.m0_2
import F8.P_2
import N6.D0_2
import N6.K0_2
import N6.p1_2
import N9.G_2
import N9.J_2
import N9.L_2
import N9.M_2
import N9.N_2
import N9.Q_2
import N9.T_2
import N9.W_2
import N9.Y_2
import N9.c0_2
import N9.d0_2
import N9.i0_2
import N9.n0_2
import N9.q0_2
import N9.v0_2
import app.json.l0_2
import app.coupon.p0_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer

/**
 * Both fields are public and mutable, and getInstance, getBackendFactory and removeReferencesForId
 * reassign them after construction, so code reading a or b must expect the value to change between
 * calls on the same instance.
 */
class DynamicLinksHandler(@JvmField var a: Any?, @JvmField var b: Any?) :
    D4.d_2, m0_2<Any?>, b0_2<Any?>, P_2, ApiClientProvider {

    /**
     * Stores first in a and second in b, the reverse of the parameter order; the reversed flag is
     * never read.
     */
    constructor(second: Any?, first: Any?, reversed: Boolean) : this(first, second)

    /**
     * Kind 27 puts the context itself in a and leaves b null, which is the state getBackendFactory
     * expects before it builds its backend map. Every other kind stores the application context in
     * b; getInstance uses 24 and then fills a with a client built from that context.
     */
    constructor(context: Context, kind: Int) : this(null, null) {
        when (kind) {
            27 -> {
                b = null
                a = context
            }
            else -> b = context.applicationContext
        }
    }

    /**
     * The path is split by D4.j_2.a, and a receives the a of the first segment only when that
     * segment is a D4.i_2; otherwise a is null, and c() then returns null without reading
     * anything. b keeps the class that c() casts its results to.
     */
    constructor(type: Class<*>, path: String) : this(null, null) {
        val segments = D4.j_2.a(path, D4.j_2.a)
        a = if (segments.size > 0 && segments[0] is D4.i_2) (segments[0] as D4.i_2).a else null
        b = type
    }

    /**
     * Pairs a serializer factory in a with an empty Di.q_2 in b; the override a() uses b as a
     * per-class cache of soft references to what the factory produced.
     */
    constructor(serializerFactory: Vh.d_2) : this(serializerFactory, null) {
        b = Di.q_2<Any?>()
    }

    /**
     * b becomes a lazy holder read by getInputMethodManager; LazyThreadSafetyMode.NONE adds no
     * locking, so the first read must not race with another thread.
     */
    constructor(view: View) : this(view, null) {
        b = lazy(LazyThreadSafetyMode.NONE, a1.b_2(this, 23))
        // Only on API level 30 and above is the view also passed to d2.x_2.
        if (Build.VERSION.SDK_INT >= 30) {
            d2.x_2(view, 23).c = view
        }
    }

    constructor(kind: Int) : this(null, null) {
        when (kind) {
            // Both sets start empty. containsKey seeks in a from (key, 0) and expects the first
            // hit to share the key, while referencesForId seeks in b from (empty key, id) and
            // expects every entry with that id to follow in one run, so the comparators F8.b_2.c
            // and F8.b_2.d must keep those two orders.
            12 -> {
                a = q8.f_2(Collections.emptyList<Any>(), F8.b_2.c)
                b = q8.f_2(Collections.emptyList<Any>(), F8.b_2.d)
            }
            // a yields the date formatter and b the time formatter that formatCategoryLabel
            // applies to a category's start; each is built on its first read.
            23 -> {
                a = lazy(FormatterInitializer(3))
                b = lazy(FormatterInitializer(4))
            }
            else -> {
                // The fixed name config.rules becomes the cache name that loadRulesFromZip reads
                // from a, and b keeps the T9.a_2 helper. The name goes through the same q7.b_2.M
                // check that loadRulesFromZip applies to its source, and the constructor throws if
                // that check rejects it.
                val zipHelper = T9.a_2(1)
                if (q7.b_2.M("config.rules")) {
                    throw IllegalArgumentException("Name cannot be null or empty")
                }
                a = "config.rules"
                b = zipHelper
            }
        }
    }

    /**
     * a keeps the database id for encodeKey, encodeQueryTarget and decodeKey, while b holds the
     * rendered projects/databases name, computed once here.
     */
    constructor(databaseId: G8.f_2) : this(databaseId, null) {
        b = encodeDatabaseName(databaseId).c()
    }

    constructor(parametrizedFactory: Vh.f_2) : this(parametrizedFactory, null) {
        b = ConcurrentHashMap<Any, Any>()
    }

    constructor() : this(null, null)

    /**
     * Builds the full resource name of the key's path under the database id held in a; decodeKey
     * reverses it and rejects names from another project or database.
     */
    fun encodeKey(key: G8.h): String {
        val path = key.a
        return encodeResourceName(a as G8.f_2, path)
    }

    /**
     * Builds the q0_2 proto in three stages: first the operation chosen by the mutation's runtime
     * class, then one field transform per entry of mutation.c in list order, then the precondition
     * if one is set. Each builder setter is preceded by j(), as every builder use in this class
     * is. decodeMutation reads the same proto back, so a new mutation or transform class has to be
     * added to both methods.
     */
    fun encodeMutation(mutation: H8.h): q0_2 {
        val builder = q0_2.V()
        // H8.o_2 writes the whole document: the key as its name and every field of its value.
        // decodeMutation returns H8.o_2 for operation ordinal 0 when the proto carries no mask.
        if (mutation is H8.o_2) {
            val key = mutation.a
            val value = mutation.d
            val document = N9.m_2.K()
            val name = encodeKey(key)
            document.j()
            N9.m_2.D(document.b as N9.m_2, name)
            val fields = value.b().V().G()
            document.j()
            N9.m_2.E(document.b as N9.m_2).putAll(fields)
            val encodedDocument = document.h() as N9.m_2
            builder.j()
            q0_2.F(builder.b as q0_2, encodedDocument)
        } else if (mutation is H8.l_2) {
            val key = mutation.a
            val value = mutation.d
            val document = N9.m_2.K()
            val name = encodeKey(key)
            document.j()
            N9.m_2.D(document.b as N9.m_2, name)
            val fields = value.b().V().G()
            document.j()
            N9.m_2.E(document.b as N9.m_2).putAll(fields)
            val encodedDocument = document.h() as N9.m_2
            builder.j()
            q0_2.F(builder.b as q0_2, encodedDocument)
            val mask = N9.q_2.H()
            for (fieldPath in mutation.e.a as Set<G8.k>) {
                val canonical = fieldPath.c()
                mask.j()
                N9.q_2.D(mask.b as N9.q_2, canonical)
            }
            val encodedMask = mask.h() as N9.q_2
            builder.j()
            q0_2.D(builder.b as q0_2, encodedMask)
        } else if (mutation is H8.e_2) {
            val name = encodeKey(mutation.a)
            builder.j()
            q0_2.H(builder.b as q0_2, name)
        } else {
            // H8.q_2 also carries only the name but goes through a different setter, which
            // decodeMutation maps back from operation ordinal 2. Any other mutation class ends in
            // an exception, because F7.k.O either throws or is followed by the explicit throw.
            if (mutation !is H8.q_2) {
                F7.k.O("unknown mutation type %s", mutation.javaClass)
                throw NullPointerException()
            }
            val name = encodeKey(mutation.a)
            builder.j()
            q0_2.I(builder.b as q0_2, name)
        }
        // Each transform starts from a fresh N9.u_2 builder that holds the field's canonical path,
        // and then receives exactly one operation.
        for (transform in mutation.c as List<H8.g_2>) {
            val operation = transform.b
            // A server timestamp transform has no operand. decodeMutation only accepts it back
            // when the proto's server value is REQUEST_TIME.
            val isServerTimestamp = operation is H8.n_2
            val fieldPath = transform.a
            val encodedTransform: N9.u_2
            if (isServerTimestamp) {
                val transformBuilder = N9.u_2.O()
                val canonical = fieldPath.c()
                transformBuilder.j()
                N9.u_2.E(transformBuilder.b as N9.u_2, canonical)
                transformBuilder.j()
                N9.u_2.G(transformBuilder.b as N9.u_2)
                encodedTransform = transformBuilder.h() as N9.u_2
            } else if (operation is H8.b_2) {
                val arrayTransform: H8.c_2 = operation
                val transformBuilder = N9.u_2.O()
                val canonical = fieldPath.c()
                transformBuilder.j()
                N9.u_2.E(transformBuilder.b as N9.u_2, canonical)
                val elements = N9.b_2.J()
                val values = arrayTransform.a
                elements.j()
                N9.b_2.E(elements.b as N9.b_2, values)
                transformBuilder.j()
                N9.u_2.D(transformBuilder.b as N9.u_2, elements.h() as N9.b_2)
                encodedTransform = transformBuilder.h() as N9.u_2
            } else if (operation is H8.a_2) {
                val arrayTransform: H8.c_2 = operation
                val transformBuilder = N9.u_2.O()
                val canonical = fieldPath.c()
                transformBuilder.j()
                N9.u_2.E(transformBuilder.b as N9.u_2, canonical)
                val elements = N9.b_2.J()
                val values = arrayTransform.a
                elements.j()
                N9.b_2.E(elements.b as N9.b_2, values)
                transformBuilder.j()
                N9.u_2.F(transformBuilder.b as N9.u_2, elements.h() as N9.b_2)
                encodedTransform = transformBuilder.h() as N9.u_2
            } else {
                // The remaining supported transform is the increment H8.k, whose operand is
                // written unchanged; any other operation class ends in an exception.
                if (operation !is H8.k) {
                    F7.k.O("Unknown transform: %s", operation)
                    throw NullPointerException()
                }
                val numericIncrement = operation
                val transformBuilder = N9.u_2.O()
                val canonical = fieldPath.c()
                transformBuilder.j()
                N9.u_2.E(transformBuilder.b as N9.u_2, canonical)
                val operand = numericIncrement.a
                transformBuilder.j()
                N9.u_2.H(transformBuilder.b as N9.u_2, operand)
                encodedTransform = transformBuilder.h() as N9.u_2
            }
            builder.j()
            q0_2.E(builder.b as q0_2, encodedTransform)
        }
        // A precondition with neither an update time nor an exists flag writes nothing, and
        // decodeMutation maps a missing precondition to H8.m_2.c.
        val precondition = mutation.b
        val updateTime = precondition.a
        val exists = precondition.b
        if (updateTime != null || exists != null) {
            F7.k.S(!(updateTime == null && exists == null), "Can't serialize an empty precondition")
            val preconditionBuilder = G_2.J()
            val version = precondition.a
            val encodedPrecondition: G_2
            // When both values are set, only the update time is written and the exists flag is
            // dropped.
            if (version != null) {
                val timestamp = encodeTimestamp(version.a)
                preconditionBuilder.j()
                G_2.E(preconditionBuilder.b as G_2, timestamp)
                encodedPrecondition = preconditionBuilder.h() as G_2
            } else {
                if (exists == null) {
                    F7.k.O("Unknown Precondition")
                    throw NullPointerException()
                }
                val mustExist: Boolean = exists
                preconditionBuilder.j()
                G_2.D(preconditionBuilder.b as G_2, mustExist)
                encodedPrecondition = preconditionBuilder.h() as G_2
            }
            builder.j()
            q0_2.G(builder.b as q0_2, encodedPrecondition)
        }
        return builder.h() as q0_2
    }

    /**
     * Builds an i0_2 query target. The parent name and from clause depend on whether a collection
     * group is set; filters, orderings, limit and the two cursors follow, all on one structured
     * query builder that is attached to the target last.
     */
    fun encodeQueryTarget(target: F_2): i0_2 {
        val builder = i0_2.I()
        val structuredQuery = d0_2.W()
        val path = target.d
        val databaseId = a as G8.f_2
        val collectionGroup = target.e
        // A collection-group query needs a path with an even segment count, e.g. 0 for the root or
        // 2 for one document. It uses the path itself as the parent, and the group id goes into
        // the from clause together with the flag set by J_2.E.
        if (collectionGroup != null) {
            F7.k.S(path.a.size % 2 == 0, "Collection Group queries should be within a document path or root.")
            val parent = encodeResourceName(databaseId, path)
            builder.j()
            i0_2.E(builder.b as i0_2, parent)
            val from = J_2.H()
            from.j()
            J_2.D(from.b as J_2, collectionGroup)
            from.j()
            J_2.E(from.b as J_2)
            structuredQuery.j()
            d0_2.D(structuredQuery.b as d0_2, from.h() as J_2)
        } else {
            // Otherwise the path must have an odd segment count, e.g. 3. The parent name comes
            // from path.k() and the collection id from path.f().
            F7.k.S(path.a.size % 2 != 0, "Document queries with filters are not supported.")
            val parent = encodeResourceName(databaseId, path.k() as G8.n_2)
            builder.j()
            i0_2.E(builder.b as i0_2, parent)
            val from = J_2.H()
            val collectionId = path.f()
            from.j()
            J_2.D(from.b as J_2, collectionId)
            structuredQuery.j()
            d0_2.D(structuredQuery.b as d0_2, from.h() as J_2)
        }
        val filters = target.c
        // All target filters are wrapped in one composite of type 1, the value decodeFilter builds
        // for composite ordinal 1. encodeFilter replaces a composite that has a single child with
        // that child, so one filter is sent as a plain filter and several as a composite.
        if (filters.size > 0) {
            val where = encodeFilter(D8.d_2(1, filters))
            structuredQuery.j()
            d0_2.E(structuredQuery.b as d0_2, where)
        }
        // Orderings keep their list order. An order whose a matches 1 under t.n_2.b is written
        // ascending, and every other one descending.
        for (orderBy in target.b as List<D8.x_2>) {
            val order = Y_2.H()
            if (t.n_2.b(orderBy.a, 1)) {
                val direction = N_2.ASCENDING
                order.j()
                Y_2.E(order.b as Y_2, direction)
            } else {
                val direction = N_2.DESCENDING
                order.j()
                Y_2.E(order.b as Y_2, direction)
            }
            val field = encodeFieldPath(orderBy.b)
            order.j()
            Y_2.D(order.b as Y_2, field)
            val encodedOrder = order.h() as Y_2
            structuredQuery.j()
            d0_2.F(structuredQuery.b as d0_2, encodedOrder)
        }
        // The limit is written only when target.e() is true, and target.f is narrowed to an Int
        // first.
        if (target.e()) {
            val limit = Int32Value.G()
            val count = target.f.toInt()
            limit.j()
            Int32Value.D(limit.b as Int32Value, count)
            structuredQuery.j()
            d0_2.I(structuredQuery.b as d0_2, limit.h() as Int32Value)
        }
        // The start cursor writes its values from startAt.b and its flag from startAt.a unchanged.
        val startAt = target.g
        if (startAt != null) {
            val cursor = N9.j_2.H()
            cursor.j()
            N9.j_2.D(cursor.b as N9.j_2, startAt.b)
            cursor.j()
            N9.j_2.E(cursor.b as N9.j_2, startAt.a)
            structuredQuery.j()
            d0_2.G(structuredQuery.b as d0_2, cursor.h() as N9.j_2)
        }
        val endAt = target.h_2
        if (endAt != null) {
            val cursor = N9.j_2.H()
            cursor.j()
            N9.j_2.D(cursor.b as N9.j_2, endAt.b)
            // The end cursor negates its flag before writing it, so the same proto field has
            // opposite meanings for the two bounds. Reading the end cursor back needs the same
            // negation.
            val before = !endAt.a
            cursor.j()
            N9.j_2.E(cursor.b as N9.j_2, before)
            structuredQuery.j()
            d0_2.H(structuredQuery.b as d0_2, cursor.h() as N9.j_2)
        }
        builder.j()
        i0_2.D(builder.b as i0_2, structuredQuery.h() as d0_2)
        return builder.h() as i0_2
    }

    /**
     * Returns A4.a_2 pairing the rules text with a status code. It gives 6 when the stream is
     * null, 3 when the source fails q7.b_2.M or the temp directory cannot be created, 4 when the
     * stream cannot be written to the temp zip, 2 when extraction or reading rules.json fails, and
     * 7 with the text on success. Only the success path caches the rules under the name in a and
     * deletes the temp directory.
     */
    fun loadRulesFromZip(source: String, stream: InputStream?, metadata: HashMap<*, *>): A4.a_2 {
        var rules: String? = null
        val cacheName = a as String
        if (stream == null) {
            N9.x_2.G("RulesLoader", cacheName, "Zip content stream is null")
            return A4.a_2(null, 6)
        }
        if (!q7.b_2.M(source)) {
            val tempDirectory = T9.a_2.h(source)
            if (tempDirectory.exists() || tempDirectory.mkdirs()) {
                if (!q7.b_2.M(source)) {
                    // The incoming stream is first written to the zip file for this source, then
                    // extracted from that file into the directory for the same source.
                    if (y4.f_2.o(T9.a_2.i(source), stream)) {
                        if (!q7.b_2.M(source)) {
                            val outputFolder = T9.a_2.h(source)
                            val zipFile = T9.a_2.i(source)
                            val path = outputFolder.path
                            val outputDirectory = File(path)
                            // An existing output directory is reused. Extraction reports false for
                            // an empty zip, an entry outside the folder, an entry whose parent
                            // directory cannot be made, or any exception.
                            val extracted: Boolean = if (outputDirectory.exists() || outputDirectory.mkdir()) {
                                try {
                                    ZipInputStream(FileInputStream(zipFile)).use { zipStream ->
                                        var nextEntry: ZipEntry? = zipStream.nextEntry
                                        val outputFolderCanonicalPath = outputDirectory.canonicalPath
                                        if (nextEntry == null) {
                                            N9.x_2.G("MobileCore", "FileUtils", "Zip file was invalid")
                                            return@use false
                                        }
                                        var entryExtracted = true
                                        var allExtracted = true
                                        // The loop stops at the first entry that fails to extract,
                                        // so later entries are skipped and allExtracted ends
                                        // false; closeEntry runs before each advance.
                                        while (nextEntry != null && entryExtracted) {
                                            val name = nextEntry.name
                                            val entryFile = File(path + File.separator + name)
                                            // canonicalPath resolves .. segments, so an entry
                                            // named ../x inside output folder /t/out resolves to
                                            // /t/x and is rejected below.
                                            val entryCanonicalPath = entryFile.canonicalPath
                                            // Entries must stay inside the output folder, not in a sibling sharing its prefix.
                                            if (!(entryCanonicalPath == outputFolderCanonicalPath ||
                                                    entryCanonicalPath.startsWith(outputFolderCanonicalPath + File.separator))
                                            ) {
                                                N9.x_2.G(
                                                    "MobileCore", "FileUtils",
                                                    "The zip file contained an invalid path. Verify that your zip file is formatted correctly and has not been tampered with."
                                                )
                                                return@use false
                                            }
                                            if (nextEntry.isDirectory) {
                                                entryExtracted = entryFile.exists() || entryFile.mkdirs()
                                            } else {
                                                val parentFile = entryFile.parentFile
                                                if (parentFile == null || !parentFile.exists() && !parentFile.mkdirs()) {
                                                    N9.x_2.G(
                                                        "MobileCore", "FileUtils",
                                                        "Could not extract the file " + entryFile.absolutePath
                                                    )
                                                    return@use false
                                                }
                                                entryExtracted = y4.f_2.o(entryFile, zipStream)
                                            }
                                            allExtracted = allExtracted && entryExtracted
                                            zipStream.closeEntry()
                                            nextEntry = zipStream.nextEntry
                                        }
                                        zipStream.closeEntry()
                                        allExtracted
                                    }
                                } catch (e: Exception) {
                                    N9.x_2.G("MobileCore", "FileUtils", "Extraction failed - $e")
                                    false
                                }
                            } else {
                                N9.x_2.G("MobileCore", "FileUtils", "Could not create the output directory " + path)
                                false
                            }
                            if (!extracted) {
                                N9.x_2.G(
                                    "MobileCore", "RulesZipProcessingHelper",
                                    "Failed to extract rules response zip into temp dir."
                                )
                            } else {
                                // Only a rules.json at the top of the extracted folder is read;
                                // any other extracted file is ignored.
                                val rulesFile = File(outputFolder.path + File.separator + "rules.json")
                                if (!rulesFile.exists()) {
                                    N9.x_2.G(
                                        "MobileCore", "RulesZipProcessingHelper",
                                        "Extract rules directory does not contain a rules.json file."
                                    )
                                } else {
                                    // A read failure and null content both leave rules null, which
                                    // turns into status 2 below.
                                    rules = try {
                                        FileInputStream(rulesFile).use { input ->
                                            val content = l0_2.r0(input)
                                            if (content == null) {
                                                N9.x_2.G(
                                                    "MobileCore", "RulesZipProcessingHelper",
                                                    "Null content from rules.json file."
                                                )
                                            }
                                            content
                                        }
                                    } catch (e: IOException) {
                                        N9.x_2.G(
                                            "MobileCore", "RulesZipProcessingHelper",
                                            "Exception while processing rules from source %s", source
                                        )
                                        null
                                    }
                                }
                            }
                        }
                        if (rules == null) {
                            N9.x_2.G("RulesLoader", cacheName, "Failed to extract rules response zip into temp dir.")
                            return A4.a_2(null, 2)
                        }
                        // The cached entry is rebuilt from the text as UTF-8 bytes, with the
                        // caller's metadata attached.
                        val cacheEntry = X8.e_2(
                            ByteArrayInputStream(rules.toByteArray(StandardCharsets.UTF_8)),
                            B9.c_2(null, 16), metadata
                        )
                        // A failed cache write is only logged; the rules are still returned with
                        // status 7.
                        if (!(E4.o_2.a.h as B9.c_2).z(cacheName, source, cacheEntry)) {
                            N9.x_2.G("RulesLoader", cacheName, "Could not cache rules from source %s", source)
                        }
                        // The temp directory is removed only here, after a successful read.
                        if (!q7.b_2.M(source)) {
                            T9.a_2.h(source).deleteRecursively()
                        }
                        return A4.a_2(rules, 7)
                    }
                    N9.x_2.G("MobileCore", "RulesZipProcessingHelper", "Cannot read response content into temp dir.")
                }
                N9.x_2.G("RulesLoader", cacheName, "Cannot read response content into temp dir.")
                return A4.a_2(null, 4)
            }
            N9.x_2.G(
                "MobileCore", "RulesZipProcessingHelper",
                "Cannot access application cache directory to create temp dir."
            )
        }
        N9.x_2.G("RulesLoader", cacheName, "Cannot access application cache directory to create temp dir.")
        return A4.a_2(null, 3)
    }

    /**
     * The name-to-class map is built once from the service metadata and kept in b, so later calls
     * skip the PackageManager. A failure to read metadata stores an empty map, which is not
     * retried on this instance. Each call then creates a new factory through the no-argument
     * constructor. It returns null when the name is unknown or when one of the caught reflection
     * errors occurs.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (b as Map<*, *>? == null) {
            val context = a as Context
            var metadata: BaseBundle?
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val backends: Map<String, String>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val discovered = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only String values under keys starting with backend: are used. The value
                    // lists names separated by commas, and each name is trimmed and mapped to the
                    // key minus its 8-character prefix. For example, key backend:x.Factory with
                    // value " a , ,b" maps a and b to x.Factory and skips the empty piece. A name
                    // listed under two keys keeps whichever key the loop reaches last.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (entry in names) {
                            val trimmed = entry.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                discovered[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = discovered
            }
            b = backends
        }
        val className = (b as Map<*, *>)[name] as String? ?: return null
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        }
        return null
    }

    /**
     * Adds the session config of every attached entry to a new e0_2 builder, in the insertion
     * order of the map in b. It logs the entry names with the camera name from a.
     */
    fun getActiveAndAttachedBuilder(): e0_2 {
        val builder = e0_2()
        val useCaseNames = ArrayList<String>()
        for ((key, value) in b as LinkedHashMap<String, k0_2>) {
            if (value.c) {
                builder.a(value.a)
                useCaseNames.add(key)
            }
        }
        A.e_2.D("UseCaseAttachState", "All use case: " + useCaseNames + " for camera: " + (a as String))
        return builder
    }

    /**
     * Gathers the same attached entries in the same order but returns their session configs as a
     * read-only collection instead of a builder.
     */
    fun getAttachedSessionConfigs(): Collection<f0_2> {
        val configs = ArrayList<f0_2>()
        for ((_, value) in b as LinkedHashMap<String, k0_2>) {
            if (value.c) {
                configs.add(value.a)
            }
        }
        return Collections.unmodifiableCollection(configs)
    }

    /**
     * Same walk as getAttachedSessionConfigs, but collects each attached entry's b instead of its
     * a.
     */
    fun getAttachedUseCaseConfigs(): Collection<C.m0_2> {
        val configs = ArrayList<C.m0_2>()
        for ((_, value) in b as LinkedHashMap<String, k0_2>) {
            if (value.c) {
                configs.add(value.b)
            }
        }
        return Collections.unmodifiableCollection(configs)
    }

    /**
     * The first read creates the manager through the lazy set up by the View constructor; later
     * reads reuse it.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (b as Lazy<*>).value as InputMethodManager
    }

    /**
     * Returns null both when no row matches the key and when the stored value is SQL NULL. The
     * cursor is closed and statement.x() runs in finally, even if reading throws.
     */
    fun getLongValue(key: String): Long? {
        val statement = k3.h.j(1, "SELECT long_value FROM Preference where `key`=?")
        statement.t(1, key)
        val database = a as k3.g_2
        database.b()
        val cursor: Cursor = database.g(statement)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.x()
        }
    }

    /**
     * Returns ShoppingListInviteLink only when a pending link has the path /app/shoppinglist/share
     * and an inviteId query parameter. A missing pending link yields NoPendingDeepLink, and every
     * other outcome gives NoDeepLink, including a null a and any exception that runCatching
     * swallows while fetching.
     */
    suspend fun handleDynamicLink(intent: Intent?): Any {
        var result: Any = NoDeepLink
        val dynamicLinks = a as s8.b_2? ?: return result
        val pendingLink = runCatching {
            val links = dynamicLinks as t8.h
            val dataString = intent?.dataString
            // The write task is started first in every case. Link data found in the intent extra,
            // when it unparcels to a non-null value, replaces it with an already completed task.
            var task: Task<*>? = links.a.doWrite(t8.g_2(links.b, dataString))
            if (intent != null) {
                val creator: Parcelable.Creator<t8.a_2> = t8.a_2.CREATOR
                val linkBytes = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
                val parcelable: q6.b_2? = if (linkBytes == null) null else Zi.l_2.z(linkBytes, creator)
                val linkData = parcelable as t8.a_2?
                val pendingData = if (linkData != null) s8.c_2(linkData) else null
                if (pendingData != null) {
                    task = Tasks.forResult(pendingData)
                }
            }
            if (task == null) {
                // Because runCatching is inline, these returns leave handleDynamicLink itself, so
                // NoPendingDeepLink skips the rest of the method.
                return NoPendingDeepLink
            }
            task.await() as s8.c_2? ?: return NoPendingDeepLink
        }.getOrNull() ?: return result
        val linkData = pendingLink.a
        val deepLink = linkData?.b
        val link: Uri? = if (linkData != null && deepLink != null) Uri.parse(deepLink) else null
        if (link == null) {
            return result
        }
        val path = link.path
        if (path == null || path != "/app/shoppinglist/share") {
            return result
        }
        val store = b as ShoppingListStore
        // Suspends until the flow that p0_2 builds from store.shoppingLists emits true, so an
        // invite is only reported after that point.
        p0_2(store.shoppingLists, 6).first { it }
        val inviteId = link.getQueryParameter("inviteId")
        if (inviteId != null) {
            result = ShoppingListInviteLink(inviteId)
        }
        return result
    }

    /**
     * database.b() and c() run before the insert, and h() runs only after e(preference) returns
     * without throwing. f() always runs, so a failed insert skips h() but still reaches f().
     */
    fun insertPreference(preference: F3.c_2) {
        val database = a as k3.g_2
        database.b()
        database.c()
        try {
            (b as F3.b_2).e(preference)
            database.h()
        } finally {
            database.f()
        }
    }

    /**
     * Joins four parts with underscores. The first is seit when the start lies strictly before now
     * and ab otherwise, so a start equal to now gives ab. Then come the formatted date with every
     * dot removed (a dd.MM. pattern becomes ddMM), the formatted time, and the category name with
     * underscores turned into hyphens (FRESH_FOOD becomes FRESH-FOOD).
     */
    fun formatCategoryLabel(category: Category): String {
        val validity = category.validity
        val prefix = if (validity.start.isBefore(LocalDateTime.now())) "seit" else "ab"
        val dateFormatter = (a as Lazy<*>).value as DateTimeFormatter
        val start = validity.start
        val formattedDate = start.format(dateFormatter)
        val date = formattedDate.replace(".", "")
        val time = start.format((b as Lazy<*>).value as DateTimeFormatter)
        val name = category.name.replace("_", "-")
        return prefix + "_" + date + "_" + time + "_" + name
    }

    /**
     * An unknown name reports false instead of failing; a known name reports the entry's c flag.
     */
    fun isUseCaseAttached(name: String): Boolean {
        val attachInfos = b as LinkedHashMap<String, k0_2>
        if (!attachInfos.containsKey(name)) {
            return false
        }
        return attachInfos[name]!!.c
    }

    /**
     * After M() and clearing Z, a false scion.i.X(null, N6.x_2.E0) hands off to n0() and logs the
     * error. Otherwise the trigger in a is queued again and retried after b0 seconds, and b0
     * doubles after each scheduled retry. Starting from 1, the delays are 1, 2, 4 and so on up to
     * 64 seconds; once b0 reaches 128 it is reset to 1 and nothing is scheduled.
     */
    fun onRegisterTriggerFailed(error: Throwable) {
        val service = b as D0_2
        service.M()
        service.Z = false
        val scion = service.b as N6.l0_2
        if (!scion.i.X(null, N6.x_2.E0)) {
            service.n0()
            service.zzj().i.g("registerTriggerAsync failed with throwable", error)
            return
        }
        service.i0().add(a as p1_2)
        if (service.b0 > 64) {
            service.b0 = 1
            val logger = service.zzj()
            val appId = N6.L_2.Q(scion.j().T())
            val message = N6.L_2.Q(error.toString())
            logger.Z.h("registerTriggerAsync failed. May try later. App ID, throwable", appId, message)
            return
        }
        val logger = service.zzj()
        val appId = N6.L_2.Q(scion.j().T())
        val delay = N6.L_2.Q(service.b0.toString())
        val message = N6.L_2.Q(error.toString())
        logger.Z.i("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, message)
        val delaySeconds = service.b0
        // The retry task is created on first use and then reused, so each later failure
        // reschedules the same K0_2.
        if (service.c0 == null) {
            service.c0 = K0_2(service, scion, 0)
        }
        service.c0.b(delaySeconds * 1000L)
        service.b0 = service.b0 shl 1
    }

    /**
     * Seeks b from the reference built with the empty key and targetId, and collects keys until
     * the first reference with another id. This relies on b keeping all references of one id
     * together. An id with no references returns G8.h.c.
     */
    fun referencesForId(targetId: Int): q8.f_2 {
        val emptyKey = G8.h.b()
        val start = F8.b_2(emptyKey, targetId)
        val iterator = (b as q8.f_2).b(start)
        var keys = G8.h.c
        while (iterator.b.hasNext()) {
            val reference = iterator.next() as F8.b_2
            if (reference.b != targetId) {
                break
            }
            keys = keys.a(reference.a)
        }
        return keys
    }

    /**
     * Walks the same run as referencesForId, removes each visited reference from both a and b and
     * stores the new sets back in the fields, so containsKey stops seeing those keys. The iterator
     * is taken from b before any removal.
     */
    fun removeReferencesForId(targetId: Int): q8.f_2 {
        val emptyKey = G8.h.b()
        val start = F8.b_2(emptyKey, targetId)
        val iterator = (b as q8.f_2).b(start)
        var keys = G8.h.c
        while (iterator.b.hasNext()) {
            val reference = iterator.next() as F8.b_2
            if (reference.b != targetId) {
                break
            }
            keys = keys.a(reference.a)
            a = (a as q8.f_2).g(reference)
            b = (b as q8.f_2).g(reference)
        }
        return keys
    }

    /**
     * Sends one field under key to updateUser on the ni.Q_2.b dispatcher, with the token from
     * q7.b_2.R(this); updateFields does the same for a whole map.
     */
    suspend fun updateField(key: String, value: B8.f_2) {
        val apiClient = b as ApiClient
        val token = q7.b_2.R(this) as String
        val fields = mapOf(key to value)
        withContext(ni.Q_2.b) {
            apiClient.updateUser(token, fields)
        }
    }

    suspend fun updateFields(fields: Map<*, *>) {
        val apiClient = b as ApiClient
        val token = q7.b_2.R(this) as String
        withContext(ni.Q_2.b) {
            apiClient.updateUser(token, fields)
        }
    }

    /**
     * Calls the user-signUp function with the access token and expects its data to be a map;
     * anything else fails requireNotNull with an IllegalArgumentException. customerId is cast to a
     * non-null String, so a missing value throws, while the other id may be null.
     */
    suspend fun signUp(accessToken: String): SignUpResult {
        val task = (b as L8.g_2).b("user-signUp").o(mapOf("accessToken" to accessToken) as Map<*, *>)
        val response = task.await() as L8.o_2
        val data = response.a
        val map = data as? Map<*, *>
        requireNotNull(map) { "user-signUp response data missing" }
        val partnerId = map["reweId"] as String?
        val customerId = map["customerId"] as String
        return SignUpResult(partnerId, customerId)
    }

    /**
     * Looks up the soft reference for the class's Java class in b. When the reference is empty,
     * including after the garbage collector clears it, the factory in a rebuilds the serializer.
     * The second read inside synchronized(reference) keeps two threads from both calling the
     * factory for one class. A null factory result is cached too, wrapped in Di.j_2.
     */
    override fun a(kClass: ci.c_2): KSerializer<Any?>? {
        val reference = (b as Di.q_2<*>).get(F7.l_2.x(kClass)) as U_2<Di.j_2<Any?>>
        var cached = reference.a.get()
        if (cached == null) {
            synchronized(reference) {
                cached = reference.a.get()
                if (cached == null) {
                    cached = Di.j_2((a as Vh.d_2).invoke(kClass) as KSerializer<Any?>)
                    reference.a = SoftReference(cached)
                }
            }
        }
        return (cached as Di.j_2<Any?>).a
    }

    /**
     * Returns without publishing when b holds no value. Otherwise it encodes the value with
     * kh.c_2.e and sends it on channel Oe.l_2.a through the target reached from a;
     * publishSecondary differs only in the target path and in using Oe.l_2.b.
     */
    suspend fun publishPrimary() {
        val value = (b as X8.e_2).r() as oe.c_2? ?: return
        val target = ((((a as Eg.l_2).e as m9.o_2).c as D3.i_2).a as D3.i_2).a as se.a_2
        val channel = Oe.l_2.a
        val payload = kh.c_2.e(value)
        D3.i_2.y(target.a, channel, null, payload, null, 10)
    }

    /**
     * The per-class cache is created with putIfAbsent, so concurrent first calls share one a0_2.
     * Inside it, the key is the list of Di.L_2 wrappers of the type arguments. A miss runs the
     * factory inside runCatching, so a thrown exception is cached as a failed Result. putIfAbsent
     * keeps whichever result was stored first, even when two threads each computed one.
     */
    override fun b(kClass: ci.c_2, types: ArrayList<ci.l_2>): Result<KSerializer<Any?>?> {
        val classCaches = b as ConcurrentHashMap<Class<*>, Any>
        val javaClass = F7.l_2.x(kClass)
        var classCache = classCaches[javaClass]
        if (classCache == null) {
            classCache = a0_2<Any?>()
            val previous = classCaches.putIfAbsent(javaClass, classCache)
            if (previous != null) {
                classCache = previous
            }
        }
        val parametrizedCache = classCache as a0_2<Any?>
        val keys = types.map { Di.L_2(it) }
        val serializers = parametrizedCache.a
        var result = serializers[keys]
        if (result == null) {
            val computed = runCatching { (a as Vh.f_2).invoke(kClass, types) as KSerializer<Any?>? }
            result = serializers.putIfAbsent(keys, computed) ?: computed
        }
        return result
    }

    suspend fun publishSecondary() {
        val value = (b as X8.e_2).r() as oe.c_2? ?: return
        val target = ((((a as Eg.l_2).e as m9.o_2).c as D3.i_2).b as h1_2).b as se.a_2
        val channel = Oe.l_2.b
        val payload = kh.c_2.e(value)
        D3.i_2.y(target.a, channel, null, payload, null, 10)
    }

    /**
     * Reads through the reader in a and casts the result to the class in b. A value of another
     * class yields null rather than an exception, and a null reader yields null before source is
     * touched.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun c(source: K8.g_2): Any? {
        val reader = a as o6.l_2? ?: return null
        val context = source.c as D4.k
        val value = reader.i(source.a as kc.b_2, context)
        return try {
            (b as Class<*>).cast(value)
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Replaces an entry's configs while carrying over its c and d flags; a name not in the map is
     * ignored rather than added.
     */
    fun updateUseCase(name: String, sessionConfig: f0_2, useCaseConfig: C.m0_2) {
        val attachInfos = b as LinkedHashMap<String, k0_2>
        if (!attachInfos.containsKey(name)) {
            return
        }
        val updated = k0_2(sessionConfig, useCaseConfig)
        val previous = attachInfos[name]!!
        updated.c = previous.c
        updated.d = previous.d
        attachInfos[name] = updated
    }

    /**
     * Seeks a from (key, 0) and checks only the first reference found, which is enough because a
     * orders references by key first; an empty tail returns false.
     */
    fun containsKey(key: G8.h): Boolean {
        val start = F8.b_2(key, 0)
        val iterator = (a as q8.f_2).b(start)
        if (!iterator.b.hasNext()) {
            return false
        }
        return (iterator.next() as F8.b_2).a == key
    }

    /**
     * Requires segment 1 to equal the project id and segment 3 the database id held in a. The key
     * path is then taken from what follows the documents segment.
     */
    fun decodeKey(name: String): G8.h {
        val resourceName = decodeResourceName(name)
        val projectId = resourceName.g(1)
        val databaseId = a as G8.f_2
        F7.k.S(projectId == databaseId.a, "Tried to deserialize key from different project.")
        F7.k.S(resourceName.g(3) == databaseId.b, "Tried to deserialize key from different database.")
        val localPath = extractLocalPath(resourceName)
        return G8.h(localPath)
    }

    /**
     * Mirror of encodeMutation: the precondition and transforms are decoded first, then the
     * operation ordinal picks the class. Ordinal 0 becomes H8.l_2 when proto.U() is true and
     * H8.o_2 otherwise, 1 becomes H8.e_2 and 2 becomes H8.q_2. Only the two document-writing
     * classes receive the decoded transforms.
     */
    fun decodeMutation(proto: q0_2): H8.h {
        val hasPrecondition = proto.R()
        val precondition: H8.m_2
        if (hasPrecondition) {
            val encodedPrecondition = proto.J()
            // Precondition type 0 decodes the exists flag, 1 the update time and 2 the empty
            // H8.m_2.c, which is the same value used when no precondition is present.
            val type = t.n_2.l(encodedPrecondition.F())
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        F7.k.O("Unknown precondition")
                        throw NullPointerException()
                    }
                    precondition = H8.m_2.c
                } else {
                    val version = decodeVersion(encodedPrecondition.I())
                    precondition = H8.m_2(version, null)
                }
            } else {
                val exists = encodedPrecondition.H()
                precondition = H8.m_2(null, exists)
            }
        } else {
            precondition = H8.m_2.c
        }
        val transforms = ArrayList<H8.g_2>()
        for (transform in proto.P() as Iterable<N9.u_2>) {
            // Transform type 0 must be a REQUEST_TIME server value, 1 is an increment, 4 an H8.b_2
            // list and 5 an H8.a_2 list; any other type throws.
            val type = t.n_2.l(transform.N())
            val fieldTransform: H8.g_2
            if (type != 0) {
                if (type != 1) {
                    if (type != 4) {
                        if (type != 5) {
                            F7.k.O("Unknown FieldTransform proto: %s", transform)
                            throw NullPointerException()
                        }
                        val fieldPath = G8.k.l(transform.J())
                        val elements = transform.L().g()
                        val arrayRemove = H8.a_2(elements)
                        fieldTransform = H8.g_2(fieldPath, arrayRemove)
                    } else {
                        val fieldPath = G8.k.l(transform.J())
                        val elements = transform.I().g()
                        val arrayUnion = H8.b_2(elements)
                        fieldTransform = H8.g_2(fieldPath, arrayUnion)
                    }
                } else {
                    val fieldPath = G8.k.l(transform.J())
                    val operand = transform.K()
                    val numericIncrement = H8.k(operand)
                    fieldTransform = H8.g_2(fieldPath, numericIncrement)
                }
            } else {
                F7.k.S(
                    transform.M() == N9.t_2.REQUEST_TIME,
                    "Unknown transform setToServerValue: %s", transform.M()
                )
                val fieldPath = G8.k.l(transform.J())
                val serverTimestamp = H8.n_2.a
                fieldTransform = H8.g_2(fieldPath, serverTimestamp)
            }
            transforms.add(fieldTransform)
        }
        val ordinal = proto.L().ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    F7.k.O("Unknown mutation operation: %d", proto.L())
                    throw NullPointerException()
                }
                val key = decodeKey(proto.Q())
                return H8.q_2(key, precondition)
            }
            val key = decodeKey(proto.K())
            return H8.e_2(key, precondition)
        }
        if (proto.U()) {
            val key = decodeKey(proto.N().I())
            val value = G8.m_2.e(proto.N().H())
            val mask = proto.O()
            val count = mask.G()
            // Mask paths are gathered in a HashSet sized to the mask count, so duplicate paths
            // collapse and order is not kept.
            val fieldPaths = HashSet<G8.k>(count)
            for (index in 0 until count) {
                fieldPaths.add(G8.k.l(mask.F(index)))
            }
            val fieldMask = H8.f_2(fieldPaths)
            return H8.l_2(key, value, fieldMask, precondition, transforms)
        }
        val key = decodeKey(proto.N().I())
        val value = G8.m_2.e(proto.N().H())
        return H8.o_2(key, value, precondition, transforms)
    }

    override fun apiClient(): ApiClient {
        return a as ApiClient
    }

    /**
     * Runs b.e on the reference first, then takes the key's precondition from the transaction in a
     * and appends one H8.e_2 mutation. The transaction must not have run its update callback yet,
     * and the key is also added to transaction.e.
     */
    fun delete(documentReference: B8.f_2) {
        (b as FirebaseFirestore).e(documentReference)
        val transaction = a as D8.G_2
        val key = documentReference.a
        val precondition = transaction.a(key)
        val mutations = Collections.singletonList(H8.e_2(key, precondition))
        F7.k.S(!transaction.d, "A transaction object cannot be used after its update callback has been invoked.")
        transaction.c.addAll(mutations)
        transaction.e.add(key)
    }

    // The registered callbacks have no handler for this event.
    fun dispatchPreCreated(onlyRecursive: Boolean) {
        // The parent manager hears of the event first with onlyRecursive set to true, so on that
        // level only holders whose b is true are considered; every dispatch method keeps this
        // parent-first order.
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchPreCreated(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    // The registered callbacks have no handler for this event.
    fun dispatchPreAttached(onlyRecursive: Boolean) {
        val manager = b as O_2
        val context: Context = manager.t_3.e
        val parent = manager.v
        if (parent != null) {
            parent.p().l.dispatchPreAttached(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    // The registered callbacks have no handler for this event.
    fun dispatchCreated(onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchCreated(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    // The registered callbacks have no handler for this event.
    fun dispatchActivityCreated(onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchActivityCreated(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    // The registered callbacks have no handler for this event.
    fun dispatchStarted(onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchStarted(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    /**
     * When onlyRecursive is true, holders whose b is false are skipped. A callback registered
     * without that flag therefore only hears about fragments of its own manager, not those
     * forwarded from a child.
     */
    fun dispatchResumed(fragment: C2.t_2, onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchResumed(fragment, true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            // Resumed events go to holder.a.a with the fragment; dispatchStopped calls b and
            // dispatchDetached calls c, which also receives the manager.
            holder.a.a(fragment)
        }
    }

    // The registered callbacks have no handler for this event.
    fun dispatchAttached(onlyRecursive: Boolean) {
        val manager = b as O_2
        val context: Context = manager.t_3.e
        val parent = manager.v
        if (parent != null) {
            parent.p().l.dispatchAttached(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    /**
     * Hands the A.P_2 task to the queue in a under the INDEX_BACKFILL timer id with delay
     * F8.d_2.f, so start needs an instance whose a is a K8.g_2.
     */
    override fun start() {
        val delay = F8.d_2.f
        val timerId = K8.f_2.INDEX_BACKFILL
        val task = A.P_2(this, 7)
        (a as K8.g_2).B(timerId, delay, task)
    }

    // The registered callbacks have no handler for this event.
    fun dispatchPaused(onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchPaused(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    /**
     * Same parent-first order as dispatchResumed; each holder that passes the onlyRecursive check
     * gets the fragment through holder.a.b.
     */
    fun dispatchStopped(fragment: C2.t_2, onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchStopped(fragment, true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.b(fragment)
        }
    }

    // The registered callbacks have no handler for this event.
    fun dispatchSaveInstanceState(onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchSaveInstanceState(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    // The registered callbacks have no handler for this event.
    fun dispatchViewCreated(onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchViewCreated(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    // The registered callbacks have no handler for this event.
    fun dispatchViewDestroyed(onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchViewDestroyed(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    // The registered callbacks have no handler for this event.
    fun dispatchDestroyed(onlyRecursive: Boolean) {
        val parent = (b as O_2).v
        if (parent != null) {
            parent.p().l.dispatchDestroyed(true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
        }
    }

    /**
     * The manager from b is passed to each callback along with the fragment, unlike the resumed
     * and stopped dispatches.
     */
    fun dispatchDetached(fragment: C2.t_2, onlyRecursive: Boolean) {
        val manager = b as O_2
        val parent = manager.v
        if (parent != null) {
            parent.p().l.dispatchDetached(fragment, true)
        }
        for (holder in a as CopyOnWriteArrayList<C2.C_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.c(manager, fragment)
        }
    }

    companion object {
        /**
         * Set by the first getInstance call and not cleared anywhere in this class; instances
         * built directly through a constructor leave it untouched.
         */
        @JvmField
        var instance: DynamicLinksHandler? = null

        /**
         * Filters and orderings both build their field references here, so the same path is
         * written the same way in both.
         */
        @JvmStatic
        fun encodeFieldPath(fieldPath: G8.k): T_2 {
            val builder = T_2.G()
            val canonical = fieldPath.c()
            builder.j()
            T_2.D(builder.b as T_2, canonical)
            return builder.h() as T_2
        }

        /**
         * Equality and inequality against a NaN value, or against a value whose Z() is 1, become
         * unary filters, and the NaN check wins when both match. Every other comparison becomes a
         * field filter with the operator mapped by ordinal. Composites encode their children
         * recursively, and the result depends on how many children there are.
         */
        @JvmStatic
        fun encodeFilter(filter: D8.k): W_2 {
            if (filter is D8.j_2) {
                val operator = filter.a
                val equal = D8.i_2.EQUAL
                val field = filter.c
                val value = filter.b
                if (operator == equal || operator == D8.i_2.NOT_EQUAL) {
                    val unaryFilter = c0_2.I()
                    val fieldReference = encodeFieldPath(field)
                    unaryFilter.j()
                    c0_2.E(unaryFilter.b as c0_2, fieldReference)
                    val nullValue = G8.p_2.a
                    if (value != null && value.S().isNaN()) {
                        val unaryOperator = if (operator == equal) N9.b0_2.IS_NAN else N9.b0_2.IS_NOT_NAN
                        unaryFilter.j()
                        c0_2.D(unaryFilter.b as c0_2, unaryOperator)
                        val wrapper = W_2.L()
                        wrapper.j()
                        W_2.E(wrapper.b as W_2, unaryFilter.h() as c0_2)
                        return wrapper.h() as W_2
                    }
                    if (value != null && value.Z() == 1) {
                        val unaryOperator = if (operator == equal) N9.b0_2.IS_NULL else N9.b0_2.IS_NOT_NULL
                        unaryFilter.j()
                        c0_2.D(unaryFilter.b as c0_2, unaryOperator)
                        val wrapper = W_2.L()
                        wrapper.j()
                        W_2.E(wrapper.b as W_2, unaryFilter.h() as c0_2)
                        return wrapper.h() as W_2
                    }
                }
                val fieldFilter = Q_2.K()
                val fieldReference = encodeFieldPath(field)
                fieldFilter.j()
                Q_2.D(fieldFilter.b as Q_2, fieldReference)
                // This ordinal table belongs to D8.i_2 and does not match the proto numbering that
                // decodeFilter reads. For example, ordinal 4 here is GREATER_THAN, while
                // decodeFilter maps proto ordinal 3 to it.
                val protoOperator = when (operator.ordinal) {
                    0 -> N9.P_2.LESS_THAN
                    1 -> N9.P_2.LESS_THAN_OR_EQUAL
                    2 -> N9.P_2.EQUAL
                    3 -> N9.P_2.NOT_EQUAL
                    4 -> N9.P_2.GREATER_THAN
                    5 -> N9.P_2.GREATER_THAN_OR_EQUAL
                    6 -> N9.P_2.ARRAY_CONTAINS
                    7 -> N9.P_2.ARRAY_CONTAINS_ANY
                    8 -> N9.P_2.IN
                    9 -> N9.P_2.NOT_IN
                    else -> {
                        F7.k.O("Unknown operator %d", operator)
                        throw NullPointerException()
                    }
                }
                fieldFilter.j()
                Q_2.E(fieldFilter.b as Q_2, protoOperator)
                fieldFilter.j()
                Q_2.F(fieldFilter.b as Q_2, value)
                val wrapper = W_2.L()
                wrapper.j()
                W_2.D(wrapper.b as W_2, fieldFilter.h() as Q_2)
                return wrapper.h() as W_2
            }
            if (filter !is D8.d_2) {
                F7.k.O("Unrecognized filter type %s", filter.toString())
                throw NullPointerException()
            }
            val compositeFilter = filter
            val filters = ArrayList<W_2>(Collections.unmodifiableList(compositeFilter.a).size)
            for (child in Collections.unmodifiableList(compositeFilter.a)) {
                filters.add(encodeFilter(child as D8.k))
            }
            val encoded: W_2
            // A composite with exactly one child is replaced by that child's filter. An empty
            // composite still takes the else branch and is written with no children.
            if (filters.size == 1) {
                encoded = filters[0]
            } else {
                val composite = M_2.I()
                // After t.n_2.l, composite type index 0 maps to AND and 1 to OR; anything else
                // throws.
                val type = t.n_2.l(compositeFilter.b)
                val compositeOperator: L_2
                if (type != 0) {
                    if (type != 1) {
                        F7.k.O("Unrecognized composite filter type.")
                        throw NullPointerException()
                    }
                    compositeOperator = L_2.OR
                } else {
                    compositeOperator = L_2.AND
                }
                composite.j()
                M_2.D(composite.b as M_2, compositeOperator)
                composite.j()
                M_2.E(composite.b as M_2, filters)
                val wrapper = W_2.L()
                wrapper.j()
                W_2.F(wrapper.b as W_2, composite.h() as M_2)
                encoded = wrapper.h() as W_2
            }
            return encoded
        }

        /**
         * The name follows the layout that decodeResourceName and extractLocalPath check. For
         * project p, database d and path rooms/r1 the segments are projects, p, databases, d,
         * documents, rooms, r1, and c() renders them.
         */
        @JvmStatic
        fun encodeResourceName(databaseId: G8.f_2, path: G8.n_2): String {
            return ((encodeDatabaseName(databaseId).b("documents") as G8.n_2).a(path) as G8.n_2).c()
        }

        /**
         * Copies the seconds from timestamp.a and the second field from timestamp.b unchanged.
         * decodeVersion maps an all-zero result back to G8.o_2.b.
         */
        @JvmStatic
        fun encodeTimestamp(timestamp: I7.m_2): Timestamp {
            val builder = Timestamp.I()
            val seconds = timestamp.a
            builder.j()
            Timestamp.D(builder.b as Timestamp, seconds)
            builder.j()
            Timestamp.E(builder.b as Timestamp, timestamp.b)
            return builder.h() as Timestamp
        }

        /**
         * The list always has four segments, so the result is the projects/databases path built
         * from the id's a and b.
         */
        @JvmStatic
        fun encodeDatabaseName(databaseId: G8.f_2): G8.n_2 {
            val segments = Arrays.asList("projects", databaseId.a, "databases", databaseId.b)
            val emptyPath = G8.n_2.b
            return if (segments.isEmpty()) G8.n_2.b else G8.n_2(segments)
        }

        /**
         * Requires more than four segments with documents at index 4, so a bare database name, or
         * one naming only the documents root, fails the check.
         */
        @JvmStatic
        fun extractLocalPath(resourceName: G8.n_2): G8.n_2 {
            F7.k.S(
                resourceName.a.size > 4 && resourceName.g(4) == "documents",
                "Tried to deserialize invalid key %s", resourceName
            )
            return resourceName.j() as G8.n_2
        }

        /**
         * When the package cannot be found, this falls back to the calling app's own resources and
         * package name, so the caller always gets a usable m6.h.
         */
        @JvmStatic
        fun resourcesForPackage(context: Context, packageName: String): m6.h {
            try {
                val resourcesForApplication: Resources =
                    context.packageManager.getResourcesForApplication(packageName)
                return m6.h(resourcesForApplication, packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("OssLicenses", "Unable to get resources for $packageName, using local resources.")
                return m6.h(context.resources, context.packageName)
            }
        }

        /**
         * Reverses encodeFilter by filter-type ordinal: 0 is a composite, 1 a field filter and 2 a
         * unary filter. Unary ordinals 1 and 2 become EQUAL with G8.p_2.a and G8.p_2.b, and 3 and
         * 4 become NOT_EQUAL with the same two values. A decoded unary filter is therefore a plain
         * comparison again.
         */
        @JvmStatic
        fun decodeFilter(proto: W_2): D8.k {
            val ordinal = proto.J().ordinal
            var compositeType = 1
            if (ordinal != 0) {
                var operator = D8.i_2.NOT_EQUAL
                val equal = D8.i_2.EQUAL
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        F7.k.O("Unrecognized Filter.filterType %d", proto.J())
                        throw NullPointerException()
                    }
                    val unaryFilter = proto.K()
                    val field = G8.k.l(unaryFilter.G().F())
                    val unaryOrdinal = unaryFilter.H().ordinal
                    val decoded: D8.j_2
                    if (unaryOrdinal != 1) {
                        if (unaryOrdinal != 2) {
                            if (unaryOrdinal != 3) {
                                if (unaryOrdinal != 4) {
                                    F7.k.O("Unrecognized UnaryFilter.operator %d", unaryFilter.H())
                                    throw NullPointerException()
                                }
                                decoded = D8.j_2.e(field, operator, G8.p_2.b)
                            } else {
                                decoded = D8.j_2.e(field, operator, G8.p_2.a)
                            }
                        } else {
                            decoded = D8.j_2.e(field, equal, G8.p_2.b)
                        }
                    } else {
                        decoded = D8.j_2.e(field, equal, G8.p_2.a)
                    }
                    return decoded
                }
                val fieldFilter = proto.I()
                val field = G8.k.l(fieldFilter.H().F())
                val protoOperator = fieldFilter.I()
                // The operator starts as NOT_EQUAL, so ordinal 6 keeps it, while ordinal 0 is not
                // accepted and throws.
                when (protoOperator.ordinal) {
                    1 -> operator = D8.i_2.LESS_THAN
                    2 -> operator = D8.i_2.LESS_THAN_OR_EQUAL
                    3 -> operator = D8.i_2.GREATER_THAN
                    4 -> operator = D8.i_2.GREATER_THAN_OR_EQUAL
                    5 -> operator = equal
                    6 -> {}
                    7 -> operator = D8.i_2.ARRAY_CONTAINS
                    8 -> operator = D8.i_2.IN
                    9 -> operator = D8.i_2.ARRAY_CONTAINS_ANY
                    10 -> operator = D8.i_2.NOT_IN
                    else -> {
                        F7.k.O("Unhandled FieldFilter.operator %d", protoOperator)
                        throw NullPointerException()
                    }
                }
                return D8.j_2.e(field, operator, fieldFilter.J())
            }
            val compositeFilter = proto.G()
            val filters = ArrayList<D8.k>()
            val iterator = compositeFilter.G().iterator()
            while (iterator.hasNext()) {
                filters.add(decodeFilter(iterator.next() as W_2))
            }
            // Children are decoded recursively in order. Composite ordinal 1 yields type 1 and
            // ordinal 2 yields type 2, the same values encodeQueryTarget and encodeFilter use.
            val operatorOrdinal = compositeFilter.H().ordinal
            if (operatorOrdinal != 1) {
                if (operatorOrdinal != 2) {
                    F7.k.O("Only AND and OR composite filter types are supported.")
                    throw NullPointerException()
                }
                compositeType = 2
            }
            return D8.d_2(compositeType, filters)
        }

        /**
         * The first call creates the instance with kind 24, which stores the application context
         * in b, and then builds the O6.e_2 client from that context into a. Later calls return the
         * same instance and ignore their context argument.
         */
        @JvmStatic
        fun getInstance(context: Context): DynamicLinksHandler {
            if (instance == null) {
                val handler = DynamicLinksHandler(context, 24)
                instance = handler
                val settings = com.google.android.gms.common.api.j_2.c
                val api: com.google.android.gms.common.api.i_2 = O6.e_2.a
                val applicationContext = handler.b as Context
                handler.a = O6.e_2(applicationContext, null, api, null, settings)
            }
            return instance!!
        }

        /**
         * Uses the result's own update time unless it decodes to G8.o_2.b, as an all-zero
         * timestamp does, in which case the commit version is used. Transform results are copied
         * in index order.
         */
        @JvmStatic
        fun decodeWriteResult(proto: v0_2, commitVersion: G8.o_2): H8.j_2 {
            var version = commitVersion
            val updateTime = decodeVersion(proto.F())
            if (G8.o_2.b != updateTime) {
                version = updateTime
            }
            val count = proto.E()
            val transformResults = ArrayList<n0_2>(count)
            for (index in 0 until count) {
                transformResults.add(proto.D(index))
            }
            return H8.j_2(version, transformResults)
        }

        /**
         * Accepts names with at least four segments whose segments 0 and 2 are projects and
         * databases; any other name fails the check before it is returned.
         */
        @JvmStatic
        fun decodeResourceName(name: String): G8.n_2 {
            val resourceName = G8.n_2.l(name)
            F7.k.S(
                resourceName.a.size >= 4 && resourceName.g(0) == "projects" && resourceName.g(2) == "databases",
                "Tried to deserialize invalid key %s", resourceName
            )
            return resourceName
        }

        /**
         * A timestamp of 0 seconds and 0 nanos decodes to G8.o_2.b instead of a real version. Here
         * I7.m_2 takes the nanos before the seconds, while encodeTimestamp reads the seconds from
         * a.
         */
        @JvmStatic
        fun decodeVersion(timestamp: Timestamp): G8.o_2 {
            if (timestamp.H() == 0L && timestamp.G() == 0) {
                return G8.o_2.b
            }
            val noVersion = G8.o_2.b
            val seconds = timestamp.H()
            val nanos = timestamp.G()
            val time = I7.m_2(nanos, seconds)
            return G8.o_2(time)
        }
    }
}
