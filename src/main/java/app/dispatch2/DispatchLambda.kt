/*
 * Runs one of many unrelated zero-argument actions, chosen by the integer kind given at
 * construction, with the single captured object supplying all the state that action reads or
 * changes. Most branches are short: they build a listener, repository, coroutine scope or job,
 * fire a click or focus callback, or read a value. The longer branches decode a bitmap in a bounds
 * pass and a full pass with EXIF rotation and sampling, search a node tree for a focus target, and
 * walk the packed metadata of open-addressed sets. Callers must pair each kind with its matching
 * captured type, because every branch casts captured without checking it. Where state is shared,
 * the branch holds the owner's lock: the cached store, the frame ticker's start time and rate, and
 * the observed scope list.
 */
package app.dispatch2

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.animation.DecaySpec
import app.animation.TransitionRunner
import app.animation.TransitionSeeker
import app.bitmaps.BitmapConfigs
import app.blur.BlurArea
import app.blur.BlurAreaNode
import app.blur.BlurEffectNode
import app.callbacks.ClickAction
import app.context.ContextOps
import app.coroutines.Coroutines
import app.datastore.Market
import app.datastore.StoreHolder
import app.datastore.StoreProperties
import app.decode.BitmapDecodeTask
import app.decode.DecodeResult
import app.decode.DecodeUtils
import app.decode.ExceptionCatchingSource
import app.decode.ExifData
import app.decode.ExifSupport
import app.decode.ResourceMetadata
import app.dispatchers.MainDispatcherHolder
import app.errors.ExceptionHandler
import app.exif.ExifReader
import app.focus.FocusOps
import app.focus.FocusReason
import app.focus.FocusTarget
import app.frames.FrameTicker
import app.frames.TickJob
import app.geometry.PackedSize
import app.gestures.FocusRequestNode
import app.gestures.LongPressNode
import app.gestures.PressableNode
import app.graphics.BitmapOptionsCompat
import app.host.HostApp
import app.imageload.ImagePainterHost
import app.io.SourceInputStream
import app.logging.Logger
import app.node.TreeNode
import app.observer.CouponProgress
import app.observer.ScopeEntry
import app.overlay.OverlayController
import app.overlay.OverlayListener
import app.pager.PageCounter
import app.platform.PlatformLocals
import app.popup.PopupHostView
import app.repository.StoreRepository
import app.request.LoadRequest
import app.runtime.SaverScope
import app.scope.ScopeFactory
import app.session.SessionController
import app.session.SessionListener
import app.size.TargetSize
import app.sizing.SizeMath
import app.startup.LifecycleInstaller
import app.startup.StartupTask
import app.store.KeyValueStore
import app.streams.StreamWrapper
import app.textinput.ScrollableTextNode
import app.tls.TlsConnection
import app.transition.DecayCalculator
import app.transition.TransitionEntry
import app.transition.TransitionGroup
import app.transition.VisibilityPhase
import app.tree.DelegatingTreeNode
import app.tree.TreeNodes
import app.units.ScreenDensity
import app.vector.ItemVector
import com.adobe.marketing.mobile.assurance.internal.ui.AssuranceActivity
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * One class serves as many callbacks: kind selects the body and captured is its only input. It is
 * both an arity-zero Lambda and a ClickAction, so it can be passed to either kind of API.
 */
class DispatchLambda(
    val kind: Int,
    val captured: Any?,
) : Lambda<Any?>(0), ClickAction {

    /**
     * Returns Unit for side-effect branches, a Boolean for checks and clicks, or a value or new
     * object otherwise. Kinds 0 to 28 each have their own branch, and every other value falls
     * through to the final density branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch casts captured to the type it expects, so a kind paired with the wrong
        // object fails with ClassCastException at the cast.
        when (kind) {
            0 -> {
                val registry = captured as ListenerRegistry
                // The packed value is compared against a fixed sentinel and then tested for
                // emptiness. Only a size that passes both checks reaches the brush.
                if ((registry.sizeState.value as PackedSize).packedValue != 9205357640488583168L) {
                    val sizeState = registry.sizeState
                    if (!PackedSize.isEmpty((sizeState.value as PackedSize).packedValue)) {
                        val packedSize = (sizeState.value as PackedSize).packedValue
                        // Returns whatever shader the brush builds for this packed size; either
                        // failed guard falls through to null below.
                        return registry.brush.createShader(packedSize)
                    }
                }
                return null
            }

            1 -> {
                val scope = captured as SaverScope
                val saver = scope.saver
                // A null value is rejected with IllegalArgumentException before the saver runs, so
                // save always receives a non-null value.
                val value = scope.value ?: throw IllegalArgumentException("Value should be initialized")
                return saver.save(scope, value)
            }

            2 -> {
                // The whole notification pass repeats while hasPendingChanges reports more work,
                // so changes recorded during one pass are delivered by a later pass of the same
                // call.
                do {
                    val progress = captured as CouponProgress
                    // Holding the observedScopes lock keeps the scope list and the notifying flag
                    // consistent across threads.
                    synchronized(progress.observedScopes) {
                        // The notifying flag stops a nested call from starting a second pass while
                        // one is running; a nested call goes straight to the pending check.
                        if (!progress.notifying) {
                            progress.notifying = true
                            try {
                                val scopes = progress.observedScopes
                                val size = scopes.size
                                if (size > 0) {
                                    val content = scopes.content
                                    var index = 0
                                    do {
                                        val entry = content[index] as ScopeEntry
                                        val changed = entry.changedSet
                                        val elements = changed.elements
                                        val metadata = changed.metadata
                                        // lastGroup is the metadata size minus two. With three
                                        // longs it is 1, so groups 0 and 1 are scanned; with fewer
                                        // than two longs the scan is skipped entirely.
                                        val lastGroup = metadata.size - 2
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            while (true) {
                                                var word = metadata[group]
                                                // each metadata byte below 0x80 marks a filled slot
                                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                                    // slots is 8 for every group before lastGroup and 7
                                                    // for lastGroup itself. With group 1 and lastGroup
                                                    // 1, (0).inv() is -1, and its top bit shifted down
                                                    // gives 1. So when lastGroup is 1, the visited
                                                    // indices are 0 to 14.
                                                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                    for (slot in 0 until slots) {
                                                        // The low byte describes the current slot. Shifting
                                                        // the word right by eight after each slot brings the
                                                        // next slot's byte down.
                                                        if ((word and 0xffL) < 128L) {
                                                            // The element index is group times eight plus slot;
                                                            // for example, group 1, slot 3 reads elements[11].
                                                            val element = elements[(group shl 3) + slot]
                                                            entry.onChanged.invoke(element)
                                                        }
                                                        word = word shr 8
                                                    }
                                                    // A group with fewer than eight slots is the last
                                                    // one, so the scan ends there.
                                                    if (slots != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // Clearing after delivery means each changed element is
                                        // reported once; the next pass sees only what changed
                                        // since this one.
                                        changed.clear()
                                    } while (++index < size)
                                }
                            } finally {
                                // The flag is reset in finally so that a throwing onChanged does
                                // not leave notifying true and block every later pass.
                                progress.notifying = false
                            }
                        }
                    }
                } while (CouponProgress.hasPendingChanges(captured as CouponProgress))
                return Unit
            }

            3 -> {
                val popupView = captured as PopupHostView
                val coordinates = PopupHostView.parentCoordinates(popupView)
                // This is true only when parent coordinates exist, are attached and the popup
                // content size is known. Because of short-circuiting, the size is not read at all
                // when the coordinates are missing or detached.
                return (if (coordinates != null && coordinates.isAttached()) coordinates else null) != null &&
                    popupView.getPopupContentSize_bOM6tXw() != null
            }

            4 -> {
                (captured as Market).lazyStore.value
                // Reading lazyStore.value forces the lazy store to initialize; the value itself is
                // discarded.
                return Unit
            }

            5 -> {
                val holder = captured as StoreHolder
                // The lock makes the check and the creation one step, so concurrent callers share
                // a single cached store. If the delegate yields null, the cache stays null and the
                // next call tries again.
                return synchronized(StoreHolder.lock) {
                    var store = StoreHolder.cachedStore
                    if (store == null) {
                        val context = holder.context
                        // The store comes from the delegate, using the holder's context and the
                        // first entry of StoreProperties.properties.
                        store = StoreHolder.storeDelegate.getValue(context, StoreProperties.properties[0]) as KeyValueStore?
                        StoreHolder.cachedStore = store
                    }
                    store
                }
            }

            6 -> {
                // Installs lifecycle handling on the startup task's application; the cast fails if
                // that value is not an Application.
                LifecycleInstaller.install((captured as StartupTask).application as Application)
                return Unit
            }

            7 -> {
                val mainDispatcher = MainDispatcherHolder.dispatcher
                // Each call builds a fresh supervisor job, so every returned scope has its own
                // job, combined with the main dispatcher and the factory's exception handler.
                val supervisor = Coroutines.newSupervisorJob()
                return Coroutines.scopeOf(
                    ContextOps.plus(mainDispatcher, supervisor).plus((captured as ScopeFactory).handler as ExceptionHandler)
                )
            }

            8 -> {
                val controller = captured as SessionController
                // Each call returns a new listener bound to the controller.
                return SessionListener(controller)
            }

            9 -> return (captured as Array<Any?>).iterator()

            10 -> {
                // The current context may be null; it is checked before the activity is started.
                val context = HostApp.currentContext()
                val intent = Intent(context, AssuranceActivity::class.java)
                intent.addFlags(65536)
                intent.addFlags(131072)
                intent.addFlags(268435456)
                // launched is Unit after startActivity and null when there is no context. The
                // warning below therefore fires only when the context is null; an exception from
                // startActivity propagates instead.
                val launched = if (context != null) {
                    context.startActivity(intent)
                    Unit
                } else {
                    null
                }
                if (launched == null) {
                    Logger.warn(
                        "Assurance",
                        "AssuranceFloatingButton",
                        "Failed to launch Assurance activity on floating button tap. Host application is null"
                    )
                }
                return Unit
            }

            11 -> {
                val store = captured as KeyValueStore
                // Each call wraps the captured store in a new repository.
                return StoreRepository(store)
            }

            12 -> {
                val ticker = captured as FrameTicker
                // The clock is read before the lock is taken, so the lock covers only the reads of
                // start time and frame rate.
                val now = (ticker.clock.invoke() as Number).toLong()
                // Ref holders carry the computed values into TickJob, which receives the holders
                // themselves.
                val elapsed = Ref.LongRef()
                val interval = Ref.LongRef()
                synchronized(ticker.lock) {
                    elapsed.element = now - ticker.startTime
                    // The interval is one second in nanoseconds divided by the frame rate, using
                    // integer division: 60 fps gives 16666666 and 120 fps gives 8333333.
                    interval.element = 1000000000L / ticker.framesPerSecond
                }
                // The job is started in the ticker's scope with the elapsed time, interval, ticker
                // and sampled time. This branch returns without waiting for it.
                Coroutines.startJob(ticker.scope, null, null, TickJob(elapsed, interval, ticker, now, null), 3)
                return Unit
            }

            // Each call returns a new job.
            13 -> return Coroutines.newJob()

            // Returns the current request, which may be null.
            14 -> return (captured as ImagePainterHost).requestState.value as LoadRequest?

            15 -> {
                val controller = captured as OverlayController
                // Each call returns a new listener bound to the controller.
                return OverlayListener(controller)
            }

            16 -> {
                // One Options object is shared by the bounds pass and the full decode. The
                // outWidth, outHeight, outMimeType and outConfig from the bounds pass therefore
                // drive the choices made for the real decode.
                val options = BitmapFactory.Options()
                val task = captured as BitmapDecodeTask
                val source = task.source
                // caught keeps any exception raised while reading the source. It is rethrown after
                // each pass, so a read failure is reported as itself and not as unreadable image
                // data.
                val caught = ExceptionCatchingSource(source.data())
                val buffered = android.support.v4.media.session.a_2.z(caught)
                options.inJustDecodeBounds = true
                // The bounds pass reads a peek of the buffered stream and, with inJustDecodeBounds
                // set, fills only the out fields without allocating pixels. The buffered data
                // stays in place for the EXIF read and the final decode.
                BitmapFactory.decodeStream(SourceInputStream(buffered.peek()), null, options)
                caught.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // The EXIF policy ordinal decides whether orientation is read: 0 never, 1 only for
                // MIME types in ExifSupport.mimeTypes, and 2 always. Under policy 1, a null MIME
                // type means no EXIF read.
                val readExif = when (task.exifPolicy.ordinal) {
                    0 -> false
                    1 -> outMimeType != null && ExifSupport.mimeTypes.contains(outMimeType)
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifData = if (readExif) {
                    // EXIF is read from another peek, so the main stream still starts at its first
                    // byte for the full decode.
                    val exif = ExifReader(StreamWrapper(SourceInputStream(buffered.peek())))
                    val orientation = exif.readAttribute(1, "Orientation")
                    // Orientations 2, 4, 5 and 7 are mirrored. Combined with the mapping below, 7
                    // gives a flip plus 90 degrees, and 2 gives a flip with no rotation.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    // Maps the orientation value to degrees: 3 and 4 to 180, 5 and 8 to 270, 6 and
                    // 7 to 90, and any other value to 0.
                    val degrees = when (exif.readAttribute(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifData(degrees, isFlipped)
                } else {
                    // Without EXIF the image is decoded as stored, with no rotation or flip.
                    ExifData.NONE
                }
                caught.exception?.let { throw it }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = task.options
                // A color space is applied only from API 26 up, and only when the caller supplied
                // one.
                if (sdkInt >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) {
                        BitmapOptionsCompat.setColorSpace(options, colorSpace)
                    }
                }
                options.inPremultiplied = decodeOptions.premultiplied
                val rotation = exifData.rotation
                var config: Bitmap.Config? = decodeOptions.config
                val flipped = exifData.flipped
                // A flip or rotation later creates a bitmap with the same config and draws into it
                // through a software Canvas. A missing or hardware config is therefore replaced
                // with ARGB_8888.
                if ((flipped || rotation > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is chosen only for JPEG data, only when allowRgb565 is set and only when
                // the config is already ARGB_8888.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // From API 26 up, RGBA_F16 source data keeps that wide format unless the caller
                // asked for HARDWARE. Otherwise the config chosen above is used, and it may be
                // null.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }
                val metadata = source.metadata()
                val isResource = metadata is ResourceMetadata
                val context = decodeOptions.context
                val targetSize = decodeOptions.size
                // Resource images at their original size are scaled by the decoder from the
                // resource's density to the display density, with no sampling.
                if (isResource && targetSize == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = (metadata as ResourceMetadata).density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // For 90 and 270 degree rotations, width and height swap, so sampling
                            // is computed against the image as it will be shown.
                            val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                            val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                            val original = TargetSize.ORIGINAL
                            val isOriginal = targetSize == original
                            val scaleMode = decodeOptions.scale
                            val dstWidth = if (isOriginal) srcWidth else SizeMath.toPx(targetSize.width, scaleMode)
                            val dstHeight = if (targetSize == original) srcHeight else SizeMath.toPx(targetSize.height, scaleMode)
                            // Sample sizes are powers of two taken from integer division. A
                            // 4000x3000 source with a 1000x1000 target gives highestOneBit(4) = 4
                            // for width and highestOneBit(3) = 2 for height. A target larger than
                            // the source gives highestOneBit(0) = 0.
                            val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                            // Ordinal 0 takes the smaller sample and ordinal 1 the larger; in the
                            // example above they give 2 and 4.
                            var sampleSize = when (scaleMode.ordinal) {
                                0 -> Math.min(widthSample, heightSample)
                                1 -> Math.max(widthSample, heightSample)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // A zero sample from an upscale is raised to 1.
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sample = sampleSize.toDouble()
                            // The remaining scale compares the target with the sampled source as a
                            // Double. With sample 2, the scales are 1000/2000 = 0.5 and 1000/1500
                            // ≈ 0.667, and ordinal 0 takes 0.667. With sample 4, ordinal 1 gets
                            // 1.0 and 1.333 and takes 1.0.
                            val widthScale = dstWidth / (srcWidth / sample)
                            val heightScale = dstHeight / (srcHeight / sample)
                            var scale = when (scaleMode.ordinal) {
                                0 -> Math.max(widthScale, heightScale)
                                1 -> Math.min(widthScale, heightScale)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // allowInexactSize caps upscaling at 1.0, so a 500-pixel source for a
                            // 1000-pixel target is decoded at 500 pixels.
                            if (decodeOptions.allowInexactSize && scale > 1.0) {
                                scale = 1.0
                            }
                            options.inScaled = scale != 1.0
                            // The scale is expressed as a density ratio anchored at Int.MAX_VALUE
                            // to keep it precise. For 0.667, inDensity is Int.MAX_VALUE and
                            // inTargetDensity is about two thirds of it. A scale above 1 instead
                            // lowers inDensity.
                            if (options.inScaled) {
                                if (scale > 1.0) {
                                    options.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                                }
                            }
                        } else {
                            // Non-positive bounds leave the image unsampled and unscaled.
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // The full decode reads the buffered stream itself, and use closes it afterwards
                // even when decoding throws.
                val decoded = buffered.use { BitmapFactory.decodeStream(SourceInputStream(it), null, options) }
                caught.exception?.let { throw it }
                // A null bitmap with no recorded read error means the data could not be decoded as
                // an image.
                var bitmap = decoded ?: throw IllegalStateException(
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                )
                // The bitmap's density is set to the display's, so the drawable draws at display
                // scale.
                bitmap.setDensity(context.resources.displayMetrics.densityDpi)
                if (flipped || rotation > 0) {
                    // The matrix first mirrors around the center, then rotates around the center,
                    // then shifts the mapped bounds back to the origin.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // For example, a 400x300 bitmap rotated 90 degrees about (200, 150) maps to
                    // bounds with left 50 and top -50. It is then translated by (-50, 50) into a
                    // 300x400 bitmap.
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // Quarter turns swap width and height; a null config falls back to ARGB_8888.
                    val rotated = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(rotated).drawBitmap(bitmap, matrix, DecodeUtils.paint)
                    // The source bitmap is recycled once it has been drawn, so only the rotated
                    // copy remains.
                    bitmap.recycle()
                    bitmap = rotated
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // isSampled is true when the sample size is above 1 or density scaling was
                // applied; for example, sample 2 or scale 0.667 both set it.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodeResult(drawable, isSampled)
            }

            // Converts whatever Number the provider holds to a Float.
            17 -> return ((captured as ValueProviderHolder.Provider).value as Number).toFloat()

            18 -> {
                val pageCounter = captured as PageCounter
                val expected = pageCounter.expectedCount
                val counter = pageCounter.counter
                // The counter advances only while it still equals expectedCount, so repeated calls
                // with the same expected value raise it once.
                if (expected == counter.read()) {
                    counter.write(counter.read() + 1)
                }
                return Unit
            }

            19 -> {
                val handshake = (captured as TlsConnection).handshake
                // A null handshake throws NullPointerException. Each certificate is cast to
                // X509Certificate, so a certificate of any other type throws ClassCastException.
                return (handshake!!.certificates() as Iterable<*>).map { it as X509Certificate }
            }

            20 -> {
                val runner = captured as TransitionRunner
                val current = runner.stateHolder.currentValue()
                val postExit = VisibilityPhase.PostExit
                // This is true only when both the current phase and the target phase are PostExit.
                return current == postExit && runner.targetState.value == postExit
            }

            21 -> {
                (captured as TransitionEntry).update()
                return Unit
            }

            22 -> {
                // Uses the same metadata walk as kind 2 and stops at the first entry whose
                // isActive() returns true. The result is Unit whether or not one is found.
                val entries = (captured as TransitionGroup).entries
                val values = entries.values
                val metadata = entries.metadata
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    scan@ while (true) {
                        var word = metadata[group]
                        // each metadata byte below 0x80 marks a filled slot
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Every group has eight slots except lastGroup, which has seven, as in
                            // kind 2.
                            val slots = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slots) {
                                if ((word and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    if ((values[index] as TransitionEntry).isActive()) {
                                        // The labelled break leaves both loops at once.
                                        break@scan
                                    }
                                }
                                word = word shr 8
                            }
                            if (slots != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                return Unit
            }

            23 -> {
                val seeker = captured as TransitionSeeker
                val runner = seeker.runner
                // Without a runner the duration is 0.
                seeker.durationNanos = if (runner != null) runner.totalDurationNanos() else 0L
                return Unit
            }

            24 -> {
                (captured as PressableNode).onClick.invoke()
                // Returns true after onClick has run.
                return true
            }

            25 -> {
                val onLongClick: ClickAction? = (captured as LongPressNode).onLongClick
                onLongClick?.invoke()
                // Returns true even when no long-click action is set.
                return true
            }

            26 -> {
                val requester: TreeNode = captured as FocusRequestNode
                // The search starts at the requester's own node and walks its delegate chain
                // first. When that chain runs out, it falls back to searching the children.
                var current: TreeNode? = requester.node
                var pending: ItemVector? = null
                // Each turn either returns at a FocusTarget, moves into a delegate, or pops the
                // next pending node.
                while (true) {
                    val reason = FocusReason.STANDARD
                    if (current == null) {
                        // no focus target among the node's own delegates: search its children
                        val root = requester.node
                        // The child search requires an attached node; otherwise
                        // IllegalStateException is thrown.
                        if (!root.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // branches is a stack of subtrees still to search. It is seeded with the
                        // root's child or, when there is none, with whatever TreeNodes.addChildren
                        // adds for the root.
                        val branches = ItemVector(arrayOfNulls<TreeNode>(16))
                        val firstChild = root.child
                        if (firstChild == null) {
                            TreeNodes.addChildren(branches, root)
                        } else {
                            branches.add(firstChild)
                        }
                        while (branches.isNotEmpty()) {
                            val head = branches.removeAt(branches.size - 1) as TreeNode
                            // A head whose aggregateKinds lacks the 0x400 bit is not searched
                            // itself; its children are pushed instead.
                            if ((head.aggregateKinds and 0x400) == 0) {
                                TreeNodes.addChildren(branches, head)
                                continue
                            }
                            // Walks the head's child chain to the first node with the bit in its
                            // own kinds. Only that node is searched before the loop moves to the
                            // next branch.
                            var branch: TreeNode? = head
                            while (branch != null) {
                                if ((branch.kinds and 0x400) != 0) {
                                    var stack: ItemVector? = null
                                    var candidate: TreeNode? = branch
                                    while (candidate != null) {
                                        // The first FocusTarget reached decides the result. If its
                                        // properties allow focus, requestFocus is called;
                                        // otherwise performRequest is called with 7 and the
                                        // standard reason. That call's result is returned.
                                        if (candidate is FocusTarget) {
                                            return if (candidate.focusProperties().canFocus) {
                                                FocusOps.requestFocus(candidate)
                                            } else {
                                                FocusOps.performRequest(candidate, 7, reason)
                                            }
                                        }
                                        // In a delegating node, a first matching delegate replaces
                                        // candidate directly. From the second match on, candidate
                                        // and each further match are pushed onto stack, and the
                                        // walk continues from the next popped node.
                                        if ((candidate.kinds and 0x400) != 0 && candidate is DelegatingTreeNode) {
                                            var delegate = candidate.delegate
                                            var matches = 0
                                            while (delegate != null) {
                                                if ((delegate.kinds and 0x400) != 0) {
                                                    if (++matches == 1) {
                                                        candidate = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = ItemVector(arrayOfNulls<TreeNode>(16))
                                                        }
                                                        if (candidate != null) {
                                                            stack.add(candidate)
                                                            candidate = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (matches == 1) {
                                                continue
                                            }
                                        }
                                        // When pop yields null, the search of this branch ends.
                                        candidate = TreeNodes.pop(stack)
                                    }
                                    break
                                }
                                branch = branch.child
                            }
                        }
                        // If no FocusTarget is found anywhere among the children, the result is
                        // false.
                        return false
                    }
                    if (current is FocusTarget) {
                        return if (current.focusProperties().canFocus) {
                            FocusOps.requestFocus(current)
                        } else {
                            FocusOps.performRequest(current, 7, reason)
                        }
                    }
                    // The requester's own node gets the same delegate handling, with pending as
                    // its stack.
                    if ((current.kinds and 0x400) != 0 && current is DelegatingTreeNode) {
                        var delegate = current.delegate
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.kinds and 0x400) != 0) {
                                if (++matches == 1) {
                                    current = delegate
                                } else {
                                    if (pending == null) {
                                        pending = ItemVector(arrayOfNulls<TreeNode>(16))
                                    }
                                    if (current != null) {
                                        pending.add(current)
                                        current = null
                                    }
                                    pending.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (matches == 1) {
                            continue
                        }
                    }
                    // When pop yields null, the next turn switches to the child search.
                    current = TreeNodes.pop(pending)
                }
            }

            27 -> {
                (captured as BlurEffectNode).invalidateEffect()
                return Unit
            }

            28 -> {
                val areaNode = captured as BlurAreaNode
                val layer = areaNode.layer
                val style = areaNode.style
                // Each call builds a new BlurArea from the node's current layer and style.
                return BlurArea(layer, style)
            }

            else -> {
                // Any kind outside 0 to 28 lands here.
                val densityLocal = PlatformLocals.density
                val textNode = captured as ScrollableTextNode
                // The density is the value the text node sees for the density local, so the decay
                // uses that node's screen density.
                val density = TreeNodes.currentValueOf(textNode, densityLocal) as ScreenDensity
                val calculator = DecayCalculator(density)
                val decaySpec = DecaySpec(calculator)
                // Replaces the fling behavior's decay spec each time this branch runs.
                textNode.flingBehavior.decaySpec = decaySpec
                return Unit
            }
        }
    }
}
