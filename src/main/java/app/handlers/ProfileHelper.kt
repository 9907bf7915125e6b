/*
 * Holds one untyped target object and a kind code, and serves as the listener, continuation or
 * helper for many unrelated callbacks. Each method casts target to the one type it expects, so an
 * instance works only through the methods that match the constructor that built it. The groups
 * that share this pattern are camera surface requests, a licenses screen, an instance-id response
 * check, a token refresh that suspends until the auth state yields a token, Firestore brochure
 * flows, analytics session start and the sending of signal hits. The companion object parses a
 * path string into command objects, using a ProfileHelper whose target is a FloatArray as a
 * growable scratch buffer, and maps a one-character string to a mode value.
 */
package app.handlers

import A.d0_2
import A.o0_2
import C.M_2
import C.N_2
import E4.d_2
import E4.g_2
import Jh.D_2
import N6.D0_2
import N6.D1_2
import N6.Q_2
import N6.U_2
import N6.j1
import N6.l0_2
import N6.v0_2
import N6.w1_2
import N6.x0_2
import R3.c_2
import R3.f_2
import S8.e_2
import Sg.F_2
import U8.k
import V0.A_2
import V0.i_2
import V0.j_2
import V0.l_2
import V0.m_2
import V0.n_2
import V0.o_2
import V0.p_2
import V0.q_2
import V0.s_2
import V0.t_2
import V0.u_2
import V0.v_2
import V0.w_2
import V0.x_2
import V0.y
import V0.z_2
import a4.h
import android.app.ActivityManager
import android.content.res.Resources
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.firestore.FirebaseFirestore
import d2.r_2
import d2.y0_2
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.suspendCoroutine
import app.coupon.p0_2
import net.openid.appauth.AuthorizationException
import ni.H_2
import org.json.JSONObject
import qi.Y_2

// Shared handler for several callbacks: [kind] selects what a constructor sets up and
// which branch of onApplyWindowInsets runs, [target] holds the object the handler works on.
class ProfileHelper : d_2, D1_2, Q_2, r_2, OnCompleteListener<Any?>, Continuation<Any?, Any?>, d0_2, h, k
{
    // Set once at construction. Constructors without a kind argument set their own code (5, 9, 10,
    // 25 or 29). onApplyWindowInsets branches on it: 11 means a CoordinatorLayout target, and
    // every other value means a CollapsingToolbarLayout target.
    @JvmField
    val kind: Int

    // Every method casts this one object before using it, so a method whose cast does not match
    // the stored type throws ClassCastException. It stays mutable because parsePathData replaces
    // it with a larger FloatArray when the scratch array fills, and the caller keeps the grown
    // array for later calls.
    @JvmField
    var target: Any? = null

    // Sets only kind and leaves target null. Any method that casts target fails on such an
    // instance unless target is assigned afterwards.
    constructor(kind: Int, flag: Boolean)
    {
        this.kind = kind
    }

    // Stores the given object and kind as they are. fromString builds its result through this form
    // with kind 4, and parsePathData expects its parser argument to hold a FloatArray set this way
    // or by direct assignment.
    constructor(target: Any?, kind: Int)
    {
        this.kind = kind
        this.target = target
    }

    // Fixes kind at 5 and hands owner to Q_2.j before keeping it as target.
    constructor(owner: N6.Y_2)
    {
        kind = 5
        com.google.android.gms.common.internal.Q_2.j(owner)
        target = owner
    }

    // Fixes kind at 9 and keeps the requester that onHttpResult forwards every response to; the
    // name argument is not stored.
    constructor(requester: w1_2, name: String?)
    {
        kind = 9
        target = requester
    }

    // Fixes kind at 10 and keeps the service that refreshToken reads the auth state from and hands
    // that state back to after the caller's block has run.
    constructor(authStateService: Na.l_2)
    {
        kind = 10
        target = authStateService
    }

    // Fixes kind at 29 and builds target as one combined flow. The token side starts from
    // buildTokenFlow of the ProfileHelper held in source.a, so that helper's target must be an
    // n0.s_2 or the cast there fails. It is transformed by Y_2.v with Db.a_2, wrapped by p0_2,
    // then paired with Ve.n_2 through qi.w_2. The storage side maps the data of
    // Se.m_2.a(storage.b) through Db.d_2 and Ve.l_2, and F_2 joins both sides with the Qg.c_2
    // combiner.
    constructor(provider: sc.m_2, storage: Ce.l_2)
    {
        kind = 29
        val source = provider.b as n0.s_2
        val tokenFlow: ri.m_2 = Y_2.v((source.a as ProfileHelper).buildTokenFlow(), Db.a_2(9, null, source))
        val mappedTokens = p0_2(tokenFlow, 9)
        val initialValue = Ve.n_2(2, null)
        val tokens = qi.w_2(initialValue, mappedTokens)
        val data: qi.h = Se.m_2.a(storage.b).data
        val dataFlow = Db.d_2(data, 14)
        val mappedData = Ve.l_2(dataFlow, 1)
        val combiner = Qg.c_2(3, null, 1)
        target = F_2(tokens, mappedData, combiner, 2)
    }

    // Picks target from the kind: kinds 16, 19 and 22 get objects made here. Every other kind
    // takes E4.o_2.a.c cast to B9.c_2, the type sendSignalHit later casts target to; a value of
    // another type there makes this constructor throw ClassCastException.
    constructor(kind: Int)
    {
        this.kind = kind
        when (kind)
        {
            // Formats with at most two fraction digits, none for whole values, and with German
            // symbols, so the decimal separator is a comma: 1.5 gives "1,5", 2.0 gives "2" and
            // 2.256 gives "2,26". formatQuantity uses this for values that are not whole.
            16 -> target = DecimalFormat("0.##", DecimalFormatSymbols(Locale.GERMAN))
            19 ->
            {
                val unit = TimeUnit.MINUTES
                target = V0.a_2(Ui.d_2.i, unit)
            }
            // The initial capacity works out as 8 / 0.75 = 10.67, plus 1 = 11.67, truncated by
            // toInt to 11.
            22 -> target = LinkedHashMap<Any?, Any?>((8 / 0.75f + 1.0f).toInt())
            else -> target = E4.o_2.a.c as B9.c_2
        }
    }

    constructor(threadFactory: Si.b_2)
    {
        kind = 25
        // Zero core threads, no upper bound and a SynchronousQueue mean each submitted task goes
        // straight to an idle thread or to a newly created one. Threads idle for 60 seconds are
        // ended, so a burst of slow tasks grows the pool without limit.
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    override fun onHitProcessed(entity: E4.a_2)
    {
    }

    // Handles a surface request for the P.l_2 view held in target. It records a value from the
    // request's future, picks the view implementation, registers a stream observer on the future's
    // state and then passes the request to the chosen implementation.
    override fun onSurfaceRequested(request: o0_2)
    {
        // When ca.c_2.E() returns false, nothing else runs here: this helper and the request are
        // wrapped in A.c_2 and posted to the main executor of the view's context.
        if (!ca.c_2.E())
        {
            R1.h.getMainExecutor((target as P.l_2).context).execute(A.c_2(22, this, request));
        }
        else
        {
            A.e_2.D("PreviewView", "Surface requested by Preview.");
            // The value from listenableFuture.n() is kept in b0 on the view and is passed again to
            // the stream observer created below.
            val listenableFuture: C.s_2 = request.c;
            (target as P.l_2).b0 = listenableFuture.n();
            // Registers an A4.b_2 callback (code 15), holding this helper, the future and the
            // request, to run on the main executor of the view's context.
            request.b(R1.h.getMainExecutor((target as P.l_2).context), A4.b_2(this, listenableFuture, request, 15));
            // The current implementation is kept only when it is already a P.t_2 and
            // P.l_2.b(request, a) is false. When that check is true, a fresh P.v_2 is built every
            // time, even if one is installed; otherwise a P.t_2 replaces an implementation of any
            // other type.
            if ((target as P.l_2).b !is P.t_2 || P.l_2.b(request, (target as P.l_2).a))
            {
                (target as P.l_2).b = if (P.l_2.b(request, (target as P.l_2).a))
                {
                    // The new P.v_2 has i cleared and k set to a new empty AtomicReference before
                    // it is installed as b.
                    val implementation: P.v_2 = P.v_2((target as P.l_2), (target as P.l_2).c);
                    implementation.i = false;
                    implementation.k = AtomicReference();
                    implementation
                }
                else
                {
                    P.t_2((target as P.l_2), (target as P.l_2).c)
                }
            }

            // The observer is built from n(), the view's e and the implementation just chosen, so
            // it must be created after the replacement above; f always holds the most recent
            // observer.
            val streamObserver: P.d_2 = P.d_2(listenableFuture.n(), (target as P.l_2).e, (target as P.l_2).b);
            (target as P.l_2).f.set(streamObserver);
            val stateObservable: m6.h = listenableFuture.e();
            val executor: Executor = R1.h.getMainExecutor((target as P.l_2).context);
            // The state's observer map is read and written only while holding its own monitor, so
            // this registration does not interleave with other code that locks the same map.
            synchronized(stateObservable.b as HashMap<Any?, Any?>)
            {
                val previousObserver: N_2? = (stateObservable.b as HashMap<Any?, Any?>).get(streamObserver) as N_2?;
                // An observer already registered under the same key is switched off by setting its
                // a flag to false before the new one takes its place.
                if (previousObserver != null)
                {
                    previousObserver.a.set(false);
                }

                // The new N_2 pairs the main executor with the observer and replaces the old entry
                // in the map.
                val newObserver = N_2(executor, streamObserver);
                (stateObservable.b as HashMap<Any?, Any?>).put(streamObserver, newObserver);
                // M_2 with code 0 receives the state, the old observer (possibly null) and the new
                // one, and runs on the F7.k.X() executor rather than on this thread.
                F7.k.X().execute(M_2(stateObservable, previousObserver, newObserver, 0));
            }

            (target as P.l_2).b.e(request, A4.b_2(this, streamObserver, listenableFuture, 16));
        }
    }

    // Builds the licenses screen once the name task completes, reading the layout and the list id
    // by name from the resources and package that n0.s_2.d0 resolves.
    override fun onComplete(task: Task<Any?>)
    {
        val context: String? = (target as OssLicensesMenuActivity).packageName;
        // A destroyed or finishing activity gets no views, so a late task result does nothing.
        if ((target as OssLicensesMenuActivity).isDestroyed() || (target as OssLicensesMenuActivity).isFinishing())
        {
            return;
        }

        // The package name is the fallback, so a failed task still produces a screen; a successful
        // task's result replaces it, even when that result is null.
        var appName: String? = context;
        if (task.isSuccessful)
        {
            // v0 has to be set before the layout and list ids are looked up, because both lookups
            // use its resources and package name. The list must be found before the adapter t0 is
            // attached, and the item click listener O6.h (code 0) receives this helper.
            appName = task.getResult() as String?;
        }

        (target as OssLicensesMenuActivity).v0 = n0.s_2.d0((target as OssLicensesMenuActivity), appName);
        (target as OssLicensesMenuActivity).setContentView((target as OssLicensesMenuActivity).layoutInflater.inflate(
            ((target as OssLicensesMenuActivity).v0.a as Resources).getXml(
                ((target as OssLicensesMenuActivity).v0.a as Resources).getIdentifier(
                    "libraries_social_licenses_license_menu_activity",
                    "layout",
                    (target as OssLicensesMenuActivity).v0.b as String
                )
            ), null, false));
        (target as OssLicensesMenuActivity).s0 = (target as OssLicensesMenuActivity).findViewById<View>(
            ((target as OssLicensesMenuActivity).v0.a as Resources).getIdentifier(
                "license_list",
                "id",
                (target as OssLicensesMenuActivity).v0.b as String
            )
        ) as ListView

        (target as OssLicensesMenuActivity).t0 = O6.i_2((target as OssLicensesMenuActivity), (target as OssLicensesMenuActivity));
        (target as OssLicensesMenuActivity).s0.setAdapter((target as OssLicensesMenuActivity).t0);
        (target as OssLicensesMenuActivity).s0.setOnItemClickListener(O6.h(this, 0));
        return;
    }

    // Turns a Bundle task result into a string or an IOException.
    // getResult(IOException::class.java) rethrows the task's failure when it is an IOException.
    // Keys are tried in a fixed order: registration_id, then unregistered, then error.
    override fun then(task: Task<Any?>): Any?
    {
        var registration_id: String?
        val result: Bundle? = task.getResult(IOException::class.java) as Bundle?
        if (result != null)
        {
            // A present registration_id wins, even if the bundle also carries unregistered or
            // error.
            registration_id = result.getString("registration_id")
            if (registration_id != null)
            {
                return registration_id;
            }

            // Reached only when registration_id is absent; the unregistered value is returned as a
            // success.
            registration_id = result.getString("unregistered")
            if (registration_id != null)
            {
                return registration_id;
            }

            registration_id = result.getString("error")
            // The error value "RST" maps to INSTANCE_ID_RESET, and any other error string becomes
            // the exception message as it is.
            if ("RST" == registration_id)
            {
                throw IOException("INSTANCE_ID_RESET");
            }

            if (registration_id != null)
            {
                throw IOException(registration_id);
            }

            // A bundle with none of the three keys is logged in full, with a Throwable for the
            // stack, and reported as SERVICE_NOT_AVAILABLE.
            registration_id = result.toString()
            Log.w(
                "FirebaseInstanceId",
                "Unexpected response: " + registration_id,
                Throwable());
            throw IOException("SERVICE_NOT_AVAILABLE")
        }

        // A null result bundle gives the same SERVICE_NOT_AVAILABLE failure.
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    // Runs when the impression timer ends for the S8.c_2 in target, and calls d() on the J8.t_2
    // held in its manager's b0.
    override fun onTimerFinish()
    {
        val impressionTracker: S8.c_2 = (target as S8.c_2)
        val impressionManager: e_2 = impressionTracker.X
        // Both Z and b0 must be set; if either is null, the end of the timer is ignored without
        // logging.
        if (impressionManager.Z == null || impressionManager.b0 == null)
        {
            return
        }

        U8.d_2.e("Impression timer onFinish for: " + (impressionTracker.X.Z.b.c as String))
        (impressionTracker.X.b0 as J8.t_2).d()
    }

    // j(true) and the following l(...) call run inside the lock of the f_2 holder, so no other
    // code that locks the same holder runs between them. A non-null result is wrapped in R3.h with
    // 0, and a null result is returned as null.
    fun fetchValue(): R3.h?
    {
        val configCacheClient: A7.h = (target as A7.h)
        val configHolder: f_2 = configCacheClient.e as f_2
        val serializableConfigHolder: c_2?

        synchronized(configHolder) {
            configCacheClient.j(true)
            val configBnd: R3.b_2 = (configCacheClient.b as R3.b_2)
            serializableConfigHolder = configHolder.l(configBnd.a)
        }
        if (serializableConfigHolder != null)
        {
            return R3.h(serializableConfigHolder, 0)
        }

        return null;
    }

    // Returns what the view system passes on: the CoordinatorLayout branch returns the insets
    // unchanged, and the CollapsingToolbarLayout branch returns insets.a.c() instead.
    override fun onApplyWindowInsets(view: View, insets: y0_2): y0_2
    {
        when (kind)
            {
                11 ->
                {
                    val coordinatorLayout = (target as CoordinatorLayout)
                    // Equal insets leave the layout untouched and skip requestLayout, so repeated
                    // identical dispatches cost nothing.
                    if (!Objects.equals(coordinatorLayout.h0, insets))
                    {
                        coordinatorLayout.h0 = insets
                        // i0 records whether d() is positive. Drawing is switched off only when
                        // that is false and the layout has no background, so a d() of 24 keeps
                        // drawing on even without a background.
                        val hasTopInset = insets.d() > 0
                        coordinatorLayout.i0 = hasTopInset
                        coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)

                        val windowInsetsCompat = insets.a
                        if (!windowInsetsCompat.n())
                        {
                            var i = 0
                            val childCount = coordinatorLayout.childCount
                            while (i < childCount)
                            {
                                val child = coordinatorLayout.getChildAt(i)
                                if (child.fitsSystemWindows && (child.layoutParams as O1.e_2).a != null && windowInsetsCompat.n())
                                {
                                    break
                                }
                                ++i
                            }
                        }
                        // Any changed value ends with requestLayout, whatever the child scan above
                        // found.
                        coordinatorLayout.requestLayout()
                    }

                    return insets
                }
                else ->
                {
                    val collapsingToolbarLayout = (target as CollapsingToolbarLayout)
                    // Insets are kept only when the layout fits system windows, otherwise null is
                    // stored. After fitsSystemWindows is switched off, the next dispatch therefore
                    // stores null and requests a new layout.
                    val lastInsets: y0_2? = if (collapsingToolbarLayout.fitsSystemWindows) insets else null
                    if (!Objects.equals(collapsingToolbarLayout.s0, lastInsets))
                    {
                        collapsingToolbarLayout.s0 = lastInsets
                        collapsingToolbarLayout.requestLayout()
                    }

                    return insets.a.c()
                }
            }
    }

    // Passes the status code, exception and body to the w1_2 in target, with true as the first
    // argument; the url and headers are not forwarded.
    override fun onHttpResult(url: String?, code: Int, exc: IOException?, response: ByteArray?, headers: Map<*, *>?)
    {
        (target as w1_2).u(true, code, exc, response)
    }

    // Hands an access token to block, then passes the same state object read from b() to the
    // service's c. If block throws, c is not reached.
    suspend fun refreshToken(service: Ji.l_2, block: suspend (String) -> Unit)
    {
        val authStateService = target as Na.l_2
        val authState: Ji.b_2 = authStateService.b()
        // Without a refresh token in a, the call fails at once with IllegalArgumentException,
        // before any suspension.
        if (authState.a == null)
        {
            throw IllegalArgumentException("Refresh token is null. Are you signed in?")
        }

        // Waits until the auth state delivers a fresh access token, refreshing it when needed.
        val token: String = suspendCoroutine { continuation ->
            val action = Na.o_2(continuation)
            // Ji.w_2.a is the client authentication, and an empty map supplies the extra
            // parameters of the refresh request.
            val clientAuthentication = Ji.w_2.a
            val additionalParameters = Collections.emptyMap<String, String>()
            q7.b_2.z(service, "service cannot be null")
            q7.b_2.z(additionalParameters, "additional params cannot be null")
            // Leaving the fresh block means the action already received the cached token. Leaving
            // the refresh block falls through into the pending block, which starts or joins a
            // refresh.
            run fresh@{
                run refresh@{
                    // When j is set, the cached token is never reused and control goes straight to
                    // the refresh path.
                    if (!authState.j)
                    {
                        // A stored error g makes the expiry unknown. Otherwise the expiry comes
                        // from the token response's d when that response has a c, else from the
                        // authorization response's f when that response has an e.
                        val error = authState.g
                        val expiresAt: Long?
                        if (error == null)
                        {
                            val tokenResponse = authState.e
                            if (tokenResponse != null && tokenResponse.c != null)
                            {
                                expiresAt = tokenResponse.d
                            }
                            else
                            {
                                val authResponse = authState.d
                                expiresAt = if (authResponse != null && authResponse.e != null) authResponse.f else null
                            }
                        }
                        else
                        {
                            expiresAt = null
                        }
                        // With no known expiry, the cached token is used only if a() returns one;
                        // a null a() forces a refresh.
                        if (expiresAt == null)
                        {
                            if (authState.a() == null)
                            {
                                return@refresh
                            }
                        }
                        else
                        {
                            val currentExpiry: Long?
                            if (error == null)
                            {
                                val tokenResponse = authState.e
                                if (tokenResponse != null && tokenResponse.c != null)
                                {
                                    currentExpiry = tokenResponse.d
                                }
                                else
                                {
                                    val authResponse = authState.d
                                    currentExpiry = if (authResponse != null && authResponse.e != null) authResponse.f else null
                                }
                            }
                            else
                            {
                                currentExpiry = null
                            }
                            // A token that expires within the next 60000 ms is refreshed early: an
                            // expiry 30000 ms ahead is refreshed, and one 120000 ms ahead is
                            // reused.
                            if (currentExpiry!! <= System.currentTimeMillis() + 60000L)
                            {
                                return@refresh
                            }
                        }
                        val accessToken = authState.a()
                        if (authState.g == null)
                        {
                            val tokenResponse = authState.e
                            if (tokenResponse != null)
                            {
                                val idToken = tokenResponse.e
                            }
                        }
                        // Delivers the cached access token, with a null error, to the action that
                        // wraps the continuation.
                        action.a(accessToken, null)
                        return@fresh
                    }
                }
                run pending@{
                    // With no refresh token, the action gets an AuthorizationException built from
                    // Ji.c_2.b around an IllegalStateException instead of a token.
                    if (authState.a == null)
                    {
                        action.a(null,
                            AuthorizationException.f(Ji.c_2.b,
                                IllegalStateException("No refresh token available and token have expired")))
                    }
                    else
                    {
                        q7.b_2.z(authState.h, "pending actions sync object cannot be null")
                        // The pending list i, guarded by h, lets concurrent callers share one
                        // refresh. If a list already exists, the action is appended and no new
                        // request is sent; otherwise this caller creates the list with its own
                        // action and goes on to send the request.
                        synchronized(authState.h) {
                            val pendingActions = authState.i
                            if (pendingActions != null)
                            {
                                pendingActions.add(action)
                                return@pending
                            }
                            val list = ArrayList<Any?>()
                            authState.i = list
                            list.add(action)
                        }
                        if (authState.a == null)
                        {
                            throw IllegalStateException("No refresh token available for refresh request")
                        }
                        // A refresh request needs the stored authorization response, whose request
                        // supplies the configuration and clientId.
                        val authResponse = authState.d
                            ?: throw IllegalStateException("No authorization configuration available for refresh request")
                        val authRequest = authResponse.a
                        val configuration = authRequest.a_3
                        val clientId = authRequest.b
                        q7.b_2.y(clientId, "clientId cannot be null or empty")
                        LinkedHashMap<Any?, Any?>()
                        q7.b_2.y("refresh_token", "grantType cannot be null or empty")
                        if (!TextUtils.isEmpty(null))
                        {
                            throw NullPointerException()
                        }
                        val refreshToken = authState.a
                        if (refreshToken != null)
                        {
                            q7.b_2.y(refreshToken, "refresh token cannot be empty if defined")
                        }
                        // The extra parameters, empty here, go through Zi.l_2.t with Ji.z_2.k
                        // before being wrapped read-only into the request.
                        val parameters = Zi.l_2.t(additionalParameters, Ji.z_2.k)
                        q7.b_2.z(refreshToken, "refresh token must be specified for grant_type = refresh_token")
                        // Sends a refresh_token grant with the configuration, clientId and refresh
                        // token. The A.M_2 callback (code 25) holds the auth state, which also
                        // owns the list of waiting actions.
                        service.a(Ji.z_2(configuration, clientId, null, "refresh_token", null, null, null, refreshToken, null,
                            Collections.unmodifiableMap(parameters)), clientAuthentication, A.M_2(authState, 25))
                    }
                }
            }
        }
        // Runs only after the continuation resumes with a token, so block sees the token before c
        // is called with the state.
        block(token)
        (target as Na.l_2).c(authState)
    }

    // Builds a short label from amount a and unit c. A whole value prints as an integer, so a =
    // 3.0 with c = "g" gives "3g". Any other value goes through the DecimalFormat in target, so
    // 1.5 with "kg" gives "1,5kg" when target is the kind 16 format.
    fun formatQuantity(quantity: Rb.c_2): String?
    {
        val isAmount: Boolean = quantity.b == "AMOUNT";
        var unit: String? = null
        // An AMOUNT of exactly 1 yields null instead of a label. The whole-number test subtracts
        // toInt(), which clamps, so values outside the Int range fail it and go through the
        // formatter.
        if (isAmount && quantity.a - quantity.a.toInt() == 0f &&
            quantity.a.toInt() == 1)
        {
            return unit;
        }

        unit = quantity.c;
        return if (quantity.a - quantity.a.toInt() == 0f)
        {
            quantity.a.toInt().toString() + unit
        }
        else
        {
            (target as DecimalFormat).format(quantity.a) + unit
        }
    }

    // Returns a flow of one brochure document, mapped through Pa.e_2 with the region id, the
    // Bg.b_2 mapper and the repository.
    fun observeBrochure(brochureId: String, regionId: String): qi.h
    {
        val repository = target as m9.o_2
        val mapper = Bg.b_2(repository, 16)
        val flow: qi.h
        // If ei.j_2.u0 is true for either id, no Firestore document is read and the flow from
        // qi.j_2(null, 0) is returned instead.
        if (!ei.j_2.u0(brochureId) && !ei.j_2.u0(regionId))
        {
            // Reads the brochures document named brochureId through Q9.l_2.d0 and transforms each
            // emission with Y_2.v.
            val documentFlow: ri.m_2 = Y_2.v(Q9.l_2.d0((repository.a_3 as FirebaseFirestore).a("brochures").j(brochureId)),
                Pa.e_2(null, regionId, mapper, repository))
            // The result is wrapped by Db.i_2 (code 28) with Na.e_2 built from 3 and 3, then moved
            // onto ni.Q_2.b with Y_2.q; observeBrochures uses the same wrapping with 3 and 2.
            val retry = Na.e_2(3, null, 3)
            flow = Y_2.q(Db.i_2(28, documentFlow, retry), ni.Q_2.b)
        }
        else
        {
            flow = qi.j_2(null, 0)
        }
        return flow
    }

    // Returns a flow over the brochures collection, queried with d(1, ...) on the visibleFrom
    // field path. Each snapshot is mapped by Pa.d_2 and then passes through two Db.d_2 stages, 10
    // then 11.
    fun observeBrochures(): qi.h
    {
        val repository = target as m9.o_2
        val snapshots: qi.h = Q9.l_2.e0((repository.a_3 as FirebaseFirestore).a("brochures").d(1, B8.j_2.a("visibleFrom").a))
        val mapped: ri.m_2 = Y_2.s(Pa.d_2(repository, null), snapshots)
        val firstStage = Db.d_2(mapped, 10)
        val secondStage = Db.d_2(firstStage, 11)
        val retry = Na.e_2(3, null, 2)
        return Y_2.q(Db.i_2(28, secondStage, retry), ni.Q_2.b)
    }

    // Maps the i flow of the P3.n_2 in target through Db.d_2 (code 8) and suspends in Y_2.n with
    // the given continuation to produce the result.
    override fun readState(continuation: O3.j_2): Any?
    {
        val world: qi.l0_2 = (target as P3.n_2).i;
        return Y_2.n(Db.d_2(world, 8), continuation);
    }

    // Runs the same Nb.t_2 job on ni.Q_2.b for both modes: ordinal 0 passes false as its flag and
    // ordinal 1 passes true. Any other ordinal throws NoWhenBranchMatchedException.
    suspend fun runWithMode(mode: Mb.b_2, request: Rb.a_2, value: String): Any?
    {
        val ordinal = mode.ordinal
        val repository = target as m6.h
        return when (ordinal)
        {
            0 -> H_2.N(ni.Q_2.b, Nb.t_2(repository, request, value, false, null))
            1 -> H_2.N(ni.Q_2.b, Nb.t_2(repository, request, value, true, null))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Accepts only events with an empty or null origin; a non-empty origin throws
    // IllegalStateException before anything is logged. The name argument is not used: the bundle
    // is logged as _err with origin auto, two true flags and the current wall-clock time.
    override fun onAnalyticsEvent(origin: String?, name: String?, bundle: Bundle?)
    {
        val empty: Boolean = TextUtils.isEmpty(origin)
        val analytics = target as D0_2
        if (!empty)
        {
            throw IllegalStateException("Unexpected call on client side")
        }

        analytics.f0(
            "auto",
            "_err",
            bundle,
            true,
            true,
            System.currentTimeMillis());
    }

    // M() runs first. When K().S(now) is true, the e0 flag is set and the importance of this
    // process is read.
    fun checkAppForeground()
    {
        (target as j1).M()
        val settings: U_2 = (target as j1).K();
        val success: Boolean = settings.S(System.currentTimeMillis());
        if (success)
        {
            (target as j1).K().e0.a(true);
            // getMyMemoryState fills the info for this process. Only IMPORTANCE_FOREGROUND starts
            // a session, which takes a fresh current time rather than the one given to S.
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info);
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                (target as j1).zzj().f0.f("Detected application was in foreground");
                startSession(System.currentTimeMillis());
            }
        }
    }

    // When K().S(timestamp) is true, e0 is set and j().V() is called on the l0_2. The timestamp is
    // then stored in i0 whatever S returned, and a set e0 flag starts a session at the same
    // timestamp. The enabled argument is not read.
    fun onSessionCheck(timestamp: Long, enabled: Boolean)
    {
        (target as j1).M()
        (target as j1).T()
        if ((target as j1).K().S(timestamp))
        {
            (target as j1).K().e0.a(true);
            ((target as j1).b as l0_2).j().V();
        }

        (target as j1).K().i0.b(timestamp);
        if ((target as j1).K().e0.b())
        {
            startSession(timestamp);
        }
    }

    // Starts a session only when the l0_2's e() is true; otherwise nothing is recorded, not even
    // the timestamp in i0.
    fun startSession(timestamp: Long)
    {
        (target as j1).M()
        if (!((target as j1).b as l0_2).e())
        {
            return
        }

        (target as j1).K().i0.b(timestamp);
        val elapsed: Long = SystemClock.elapsedRealtime();
        (target as j1).zzj().f0.g("Session started, time", elapsed);
        // The session id is the timestamp in whole seconds, so 12345678 ms gives 12345. That one
        // value is set as _sid, stored in j0 and sent in the _s event.
        val seconds: Long = timestamp / 1000L;
        val sessionId: Long = seconds;
        (target as j1).N().T(timestamp, sessionId, "auto", "_sid");
        (target as j1).K().j0.b(seconds);
        (target as j1).K().e0.a(false);
        val bundle: Bundle = Bundle();
        bundle.putLong("_sid", seconds);
        (target as j1).N().e0("auto", "_s", bundle, timestamp);

        // An _ssr event carrying _ffr follows only when o0.r() returns a non-empty value; a null
        // or empty value sends nothing more.
        val ffrValue: String? = (target as j1).K().o0.r();
        val empty: Boolean = TextUtils.isEmpty(ffrValue);
        if (!empty)
        {
            val bundle2: Bundle = Bundle();
            bundle2.putString("_ffr", ffrValue);
            (target as j1).N().e0("auto", "_ssr", bundle2, timestamp);
        }
    }

    // Wraps the Tb.b_2 producer over the n0.s_2 in target in a qi.c_2 with Mh.j_2.a, buffer
    // argument -2 and SUSPEND. The kind 29 constructor calls this on another helper to start its
    // token flow.
    fun buildTokenFlow(): qi.c_2
    {
        val publicKeyFlow: Tb.b_2 = Tb.b_2((target as n0.s_2), null);
        return qi.c_2(publicKeyFlow, Mh.j_2.a, -2, pi.a_2.SUSPEND);
    }

    // Turns a stored data entity into an HTTP request and hands it to the B9.c_2 in target. The
    // callback gets d(true) directly when no request can be built.
    override fun sendSignalHit(entity: E4.a_2, callback: A.r_2)
    {
        var doc: JSONObject
        val content = entity.c
        // Null content becomes an empty string, which JSONObject rejects. The catch then yields an
        // empty object, and the missing url drops the entity below.
        val data = content ?: ""
        try
        {
            doc = JSONObject(data);
        } catch (e: java.lang.Exception)
        {
            // ignored
            doc = JSONObject();
        }
        val signalUrl: String = doc.optString("url");
        val signalBody: String = doc.optString("body");
        val signalContentType: String = doc.optString("contentType");
        // optInt falls back to 0 for a missing or non-numeric timeout.
        var signalTimeoutMillis: Int = doc.optInt("timeout", 0);

        // An empty url, including a missing one, gives no request.
        val preparedRequest: E4.j_2? = if (signalUrl.length == 0)
        {
            N9.x_2.S("Signal", "SignalHitProcessor", "Failed to build Signal request (URL is null).");
            null
        }
        else
        {
            // Non-positive timeouts become 0 and then 2, and the same value is used for both
            // timeouts: 5 stays 5, while 0 and -3 both become 2.
            signalTimeoutMillis = if (signalTimeoutMillis > 0) signalTimeoutMillis else 0
            val timeout: Int = if (signalTimeoutMillis > 0) signalTimeoutMillis else 2
            // An empty body means GET, and any body means POST. The Content-Type header is added
            // only when contentType is non-empty; otherwise the empty Jh.x_2.a map is used.
            val method: g_2 = if (signalBody.length == 0) g_2.GET else g_2.POST
            val headers = if (signalContentType.length == 0) Jh.x_2.a else D_2.p1(Ih.k("Content-Type", signalContentType))
            E4.j_2(signalUrl, method, signalBody.toByteArray(ei.a_2.a), headers, timeout, timeout)
        }

        // The callback is told d(true) and no request is sent.
        if (preparedRequest == null)
        {
            N9.x_2.S(
                "Signal", "SignalHitProcessor",
                t.n_2.e("Drop this data entity as it's not able to convert it to a valid Signal request: ", content));
            callback.d(true);
            return;
        }

        // A.r_2 (code 19) bundles the caller's callback with the request, and that bundle is what
        // h receives.
        val onRequestProcessed: A.r_2 = A.r_2(19, callback, preparedRequest);
        (target as B9.c_2).h(preparedRequest, onRequestProcessed);
    }

    companion object
    {
        // Parses path data made of command letters followed by numbers into a list of V0 command
        // objects. parser.target must be a non-empty FloatArray. It holds the numbers of the
        // current command and is replaced by a copy of double size whenever it fills, so later
        // calls start with the grown array. Each command's numbers are grouped by the command's
        // arity, and leftover numbers are dropped.
        @JvmStatic
        public final fun parsePathData(parser: ProfileHelper, pathData: String): ArrayList<Any>
        {
            val bounds = ArrayList<Any>()
            var end: Int = pathData.length
            var index: Int = 0
            // Characters at or below space are trimmed from both ends, so end is one past the last
            // non-blank character; an all-blank string produces an empty list.
            while (index < end && pathData[index] <= ' ')
            {
                index++
            }
            while (end > index && pathData[end - 1] <= ' ')
            {
                end--
            }

            // count holds how many numbers the current command read; it is reset for every command
            // except z and Z.
            var count: Int = 0
            while (index < end)
            {
                var next = 0
                var currType = '\u0000'
                // Scans forward to the next letter. The or 0x20 folds A..Z onto a..z, and the
                // product test holds only for codes 97 to 122, 'a' to 'z'. 'e' and 'E' are
                // excluded because they mark exponents, so they are skipped like any non-letter.
                do
                {
                    next = index + 1
                    currType = pathData[index]
                    val lowerCased: Int = currType.code or 0x20
                    if ((lowerCased - 122) * (lowerCased - 97) <= 0 && lowerCased != 101)
                    {
                        break
                    }

                    // When the scan reaches end without a letter, currType becomes 0 and the outer
                    // loop then jumps to end. A letter in the last position is still taken,
                    // because the letter test comes first.
                    if (next >= end)
                    {
                        currType = '\u0000'
                        break
                    }

                    index = next
                }
                while (true)

                if (currType != '\u0000')
                {
                    // Numbers are read for every command except z and Z, which take none.
                    if ((currType.code or 0x20) != 122)
                    {
                        count = 0
                        while (true)
                        {
                            // Whitespace before each number is skipped, here and again after every
                            // run of commas.
                            if (next < end && pathData[next] <= ' ')
                            {
                                next++
                                continue
                            }

                            // Packs the end index into the upper 32 bits and the float bits into the lower 32 bits.
                            var result = 0L
                            // slot is the index where this number will be stored. It equals count
                            // on entry, so a failed parse leaves count unchanged.
                            var slot = 0
                            run parse@{
                                if (next != end)
                                {
                                    var ch = pathData[next]
                                    // Only a leading '-' is treated as a sign. A lone '-', or one
                                    // followed by neither a digit nor '.', yields NaN with the end
                                    // index just after the sign.
                                    val negative = if (ch == '-') 1 else 0
                                    var digitsStart: Int
                                    if (negative != 0)
                                    {
                                        digitsStart = next + 1
                                        if (digitsStart == end)
                                        {
                                            result = (digitsStart.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                            slot = count
                                            return@parse
                                        }
                                        ch = pathData[digitsStart]
                                        if ((ch.code - 48).toChar() >= '\n' && ch != '.')
                                        {
                                            result = (digitsStart.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                            slot = count
                                            return@parse
                                        }
                                    }
                                    else
                                    {
                                        digitsStart = next
                                    }
                                    val fullLength = pathData.length
                                    var signBit = 0L
                                    var integerEnd = digitsStart
                                    var significand = 0L
                                    // Integer digits accumulate into significand. The test
                                    // digit.toChar() >= '\n' rejects every char outside '0'..'9',
                                    // because a negative code converts to a large char.
                                    while (integerEnd != end)
                                    {
                                        val digit = ch.code - 48
                                        if (digit.toChar() >= '\n')
                                        {
                                            break
                                        }
                                        significand = significand * 10L + digit
                                        if (++integerEnd < fullLength)
                                        {
                                            ch = pathData[integerEnd]
                                            continue
                                        }
                                        ch = '\u0000'
                                    }
                                    // digitCount starts as the number of integer digits and grows
                                    // by the number of fraction digits read below.
                                    var digitCount = integerEnd - digitsStart
                                    var fractionEnd: Int
                                    var exponent = 0
                                    val fractionStart: Int
                                    if (integerEnd != end && ch == '.')
                                    {
                                        fractionStart = integerEnd + 1
                                        fractionEnd = fractionStart
                                        // Reads four fraction digits at a time while they are all digits.
                                        while (true)
                                        {
                                            // The four-at-a-time loop needs four characters left
                                            // before end; when fewer remain, the digit-by-digit
                                            // loop that follows takes them.
                                            if (end - fractionEnd < 4)
                                            {
                                                slot = count
                                                break
                                            }
                                            val firstChar = pathData[fractionEnd]
                                            slot = count
                                            // Packs the four chars into one Long, 16 bits each,
                                            // with the first char lowest. Any lane that fails the
                                            // digit test makes chunkValue negative and ends the
                                            // loop without consuming the chunk.
                                            val chunk = firstChar.code.toLong() or (pathData[fractionEnd + 1].code.toLong() shl 16) or
                                                (pathData[fractionEnd + 2].code.toLong() shl 32) or (pathData[fractionEnd + 3].code.toLong() shl 48)
                                            val chunkDigits = chunk - 13511005043687472L
                                            val chunkValue: Int = if ((((chunk + 19703549022044230L) or chunkDigits) and 0x7f007f007f007fL.inv()) != 0L)
                                            {
                                                -1
                                            }
                                            else
                                            {
                                                ((chunkDigits * 281475406208040961L) ushr 48).toInt()
                                            }
                                            if (chunkValue < 0)
                                            {
                                                break
                                            }
                                            // Four digits scale the significand by 10000, so
                                            // significand 12 followed by "3456" becomes 123456.
                                            significand = significand * 10000L + chunkValue
                                            fractionEnd += 4
                                        }
                                        var fractionChar = '\u0000'
                                        var hasChar: Int
                                        if (fractionEnd < fullLength)
                                        {
                                            fractionChar = pathData[fractionEnd]
                                            hasChar = 1
                                        }
                                        else
                                        {
                                            hasChar = 0
                                        }
                                        // Remaining fraction digits are taken one at a time. At a
                                        // non-digit or at end, exponent becomes minus the number
                                        // of fraction digits, so "12.345" gives significand 12345
                                        // and exponent -3; ch is left on the char after the
                                        // number.
                                        while (true)
                                        {
                                            if (hasChar != 0)
                                            {
                                                if (fractionEnd != end)
                                                {
                                                    val digit = fractionChar.code - 48
                                                    if (digit.toChar() < '\n')
                                                    {
                                                        significand = significand * 10L + digit
                                                        if (++fractionEnd < fullLength)
                                                        {
                                                            fractionChar = pathData[fractionEnd]
                                                            hasChar = 1
                                                            continue
                                                        }
                                                        hasChar = 0
                                                        continue
                                                    }
                                                }
                                                exponent = fractionStart - fractionEnd
                                                digitCount -= exponent
                                                ch = fractionChar
                                                break
                                            }
                                            fractionChar = '\u0000'
                                            hasChar = 1
                                        }
                                    }
                                    else
                                    {
                                        slot = count
                                        fractionStart = integerEnd
                                        fractionEnd = fractionStart
                                        exponent = 0
                                    }
                                    // No digits at all, as in "." or "-.", gives NaN, which ends
                                    // the number list for this command.
                                    if (digitCount == 0)
                                    {
                                        result = (fractionEnd.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                    else
                                    {
                                        var numberEnd: Int
                                        var explicitExponent: Int
                                        // An 'e' or 'E' right after the digits starts an exponent
                                        // with an optional sign, and its value adds to the
                                        // exponent derived from the fraction.
                                        if ((ch.code or 0x20) == 101)
                                        {
                                            numberEnd = fractionEnd + 1
                                            val expChar = if (numberEnd < fullLength) pathData[numberEnd] else '\u0000'
                                            val expNegative = if (expChar == '-') 1 else 0
                                            if (expNegative != 0 || expChar == '+')
                                            {
                                                numberEnd = fractionEnd + 2
                                            }
                                            var expDigit = pathData[numberEnd].code
                                            explicitExponent = 0
                                            while (numberEnd != end)
                                            {
                                                expDigit -= 48
                                                if (expDigit.toChar() >= '\n')
                                                {
                                                    break
                                                }
                                                // The explicit exponent stops growing once it
                                                // reaches 1024 or more, though its remaining digits
                                                // are still consumed. "1e99999" leaves 9999, which
                                                // is out of range and goes through toFloat to
                                                // Infinity.
                                                if (explicitExponent < 1024)
                                                {
                                                    explicitExponent = explicitExponent * 10 + expDigit
                                                }
                                                expDigit = if (++numberEnd < fullLength) pathData[numberEnd].code else 0
                                            }
                                            if (expNegative != 0)
                                            {
                                                explicitExponent = -explicitExponent
                                            }
                                            exponent += explicitExponent
                                        }
                                        else
                                        {
                                            numberEnd = fractionEnd
                                            explicitExponent = 0
                                        }
                                        val truncated: Int
                                        // More than 19 digits may not fit the Long significand.
                                        // Leading zeros are discounted first, and if more than 19
                                        // digits remain, the significand is rebuilt from the
                                        // leading digits only.
                                        if (digitCount > 19)
                                        {
                                            var leadChar = pathData[digitsStart]
                                            var leadIndex = digitsStart
                                            while (numberEnd != end && (leadChar == '0' || leadChar == '.'))
                                            {
                                                if (leadChar == '0')
                                                {
                                                    digitCount--
                                                }
                                                if (++leadIndex < fullLength)
                                                {
                                                    leadChar = pathData[leadIndex]
                                                    continue
                                                }
                                                leadChar = '\u0000'
                                            }
                                            if (digitCount > 19)
                                            {
                                                var intChar = pathData[digitsStart]
                                                significand = 0L
                                                // xor with Long.MIN_VALUE turns Long.compare into an
                                                // unsigned comparison. Digits are taken, integer
                                                // part first and then fraction, until the
                                                // significand reaches a fixed bound.
                                                while (digitsStart != integerEnd &&
                                                    java.lang.Long.compare(significand xor Long.MIN_VALUE, -8223372036854775808L) < 0)
                                                {
                                                    significand = significand * 10L + (intChar.code - 48)
                                                    intChar = if (++digitsStart < fullLength) pathData[digitsStart] else '\u0000'
                                                }
                                                // The exponent counts the digits left unused, so
                                                // dropped digits scale the value back: stopping with
                                                // three integer digits unused gives 3 plus the
                                                // explicit exponent.
                                                if (java.lang.Long.compare(significand xor Long.MIN_VALUE, -8223372036854775808L) >= 0)
                                                {
                                                    exponent = integerEnd - digitsStart + explicitExponent
                                                }
                                                else
                                                {
                                                    var fracChar = pathData[fractionStart]
                                                    var fracIndex = fractionStart
                                                    while (fracIndex != fractionEnd &&
                                                        java.lang.Long.compare(significand xor Long.MIN_VALUE, -8223372036854775808L) < 0)
                                                    {
                                                        significand = significand * 10L + (fracChar.code - 48)
                                                        fracChar = if (++fracIndex < fullLength) pathData[fracIndex] else '\u0000'
                                                    }
                                                    exponent = fractionStart - fracIndex + explicitExponent
                                                }
                                                // truncated marks the significand as inexact, which
                                                // forces the slower path below.
                                                truncated = 1
                                            }
                                            else
                                            {
                                                truncated = 0
                                            }
                                        }
                                        else
                                        {
                                            truncated = 0
                                        }
                                        // The fast path needs an exponent from -10 to 10, no
                                        // truncation and a significand under an unsigned bound.
                                        // The value is the significand as a Float, divided or
                                        // multiplied by the matching entry of V0.b_2.a, so "12.5"
                                        // gives 125 divided by entry 1.
                                        if (-10 <= exponent && exponent < 11 && truncated == 0 &&
                                            java.lang.Long.compare(significand xor Long.MIN_VALUE, -9223372036837998592L) <= 0)
                                        {
                                            val value = significand.toFloat()
                                            val powers = V0.b_2.a
                                            var scaled: Float = if (exponent < 0) value / powers[-exponent] else value * powers[exponent]
                                            if (negative != 0)
                                            {
                                                scaled = -scaled
                                            }
                                            // The end index goes in the upper 32 bits and the raw
                                            // float bits in the lower 32.
                                            result = (numberEnd.toLong() shl 32) or (scaled.toRawBits().toLong() and 0xffffffffL)
                                        }
                                        else if (significand != 0L)
                                        {
                                            // Only decimal exponents from -126 to 127 use the
                                            // table path; any other exponent goes straight to
                                            // String.toFloat.
                                            if (-126 <= exponent && exponent < 128)
                                            {
                                                // Multiplies by a 64-bit power of ten and rounds to a double before narrowing.
                                                val power = V0.b_2.b[exponent + 325]
                                                // The significand is shifted left until its top bit
                                                // is set, then multiplied by a 64-bit entry of
                                                // V0.b_2.b. The upper 64 bits of the 128-bit product
                                                // are assembled from 32-bit halves.
                                                val shift = java.lang.Long.numberOfLeadingZeros(significand)
                                                val normalized = significand shl shift
                                                val low = normalized and 0xffffffffL
                                                val high = normalized ushr 32
                                                val powerLow = power and 0xffffffffL
                                                val powerHigh = power ushr 32
                                                val cross = powerHigh * low
                                                val product = high * powerHigh +
                                                    ((high * powerLow + ((low * powerLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                                                    (cross ushr 32)
                                                // upperBit tells whether the product's top bit is
                                                // set. The mantissa is shifted down by 9 or 10 bits
                                                // to match, and the leading-zero count grows by one
                                                // when that bit is clear.
                                                val upperBit = (product ushr 63).toInt()
                                                val mantissa = product ushr (upperBit + 9)
                                                var leadingZeros = shift + (upperBit xor 1)
                                                val lowBits = product and 0x1ffL
                                                // When the nine discarded bits are all ones, or all
                                                // zeros with the mantissa's two low bits equal to
                                                // 01, this product cannot settle the rounding, so
                                                // the substring is parsed with toFloat instead.
                                                if (lowBits != 511L && (lowBits != 0L || (mantissa and 3L) != 1L))
                                                {
                                                    // Rounds by adding one and halving. A carry into an
                                                    // extra bit raises the exponent by one and resets
                                                    // the mantissa to its lowest normalized value.
                                                    var rounded = (mantissa + 1L) ushr 1
                                                    if (rounded >= 9007199254740992L)
                                                    {
                                                        leadingZeros--
                                                        rounded = 4503599627370496L
                                                    }
                                                    // Clears the implicit leading bit, so only the
                                                    // stored fraction remains before the exponent field
                                                    // is added.
                                                    val fraction = rounded and 0x10000000000000L.inv()
                                                    val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - leadingZeros
                                                    val packedEnd: Long
                                                    val packedBits: Long
                                                    // A biased exponent outside 1 to 2046, the normal
                                                    // range of a double, falls back to toFloat on the
                                                    // substring. Inside that range the double is built
                                                    // with the sign and narrowed to Float.
                                                    if (biasedExponent >= 1L && biasedExponent <= 2046L)
                                                    {
                                                        val doubleBits = (biasedExponent shl 52) or fraction
                                                        if (negative != 0)
                                                        {
                                                            signBit = Long.MIN_VALUE
                                                        }
                                                        val narrowed = Double.fromBits(doubleBits or signBit).toFloat()
                                                        packedEnd = numberEnd.toLong() shl 32
                                                        packedBits = narrowed.toRawBits().toLong()
                                                    }
                                                    else
                                                    {
                                                        // The substring starts at next, so it includes the
                                                        // '-' sign and the exponent part.
                                                        val number = pathData.substring(next, numberEnd)
                                                        val parsed = number.toFloat()
                                                        packedEnd = numberEnd.toLong() shl 32
                                                        packedBits = parsed.toRawBits().toLong()
                                                    }
                                                    result = packedEnd or (packedBits and 0xffffffffL)
                                                }
                                                else
                                                {
                                                    val number = pathData.substring(next, numberEnd)
                                                    val parsed = number.toFloat()
                                                    result = (numberEnd.toLong() shl 32) or (parsed.toRawBits().toLong() and 0xffffffffL)
                                                }
                                            }
                                            else
                                            {
                                                val number = pathData.substring(next, numberEnd)
                                                result = (numberEnd.toLong() shl 32) or (number.toFloat().toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                        else
                                        {
                                            // A zero significand that missed the fast path, as in
                                            // "-0e20", keeps its sign and gives -0.0f without any
                                            // table lookup.
                                            result = (numberEnd.toLong() shl 32) or
                                                ((if (negative != 0) -0.0f else 0.0f).toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                                else
                                {
                                    // Nothing left after the whitespace gives NaN at the current
                                    // index.
                                    result = (next.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    slot = count
                                }
                            }

                            // Unpacks the end index and the float; NaN marks that no number was
                            // read.
                            next = (result ushr 32).toInt()
                            val parsedValue = Float.fromBits((result and 0xffffffffL).toInt())
                            // Each number is stored at slot, and count grows by one. When the
                            // array is full, it is copied into one twice as long that is stored
                            // back in parser.target, so a size-4 array becomes size 8 after the
                            // fourth number.
                            if (!parsedValue.isNaN())
                            {
                                val nodeData = parser.target as FloatArray
                                count = slot + 1
                                nodeData[slot] = parsedValue
                                if (count >= nodeData.size)
                                {
                                    System.arraycopy(nodeData, 0, FloatArray(count * 2).also { parser.target = it }, 0, nodeData.size)
                                }
                            }
                            else
                            {
                                // A NaN leaves count equal to slot, so the failed attempt adds
                                // nothing.
                                count = slot
                            }
                            // Any run of commas between numbers is skipped, so "1,,2" reads as 1
                            // and then 2.
                            while (next < end && pathData[next] == ',')
                            {
                                next++
                            }
                            // The list stops at the end of the input or at the first thing that is
                            // not a number, usually the next command letter.
                            if (next >= end || parsedValue.isNaN())
                            {
                                break
                            }
                        }
                    }

                    // index moves past the numbers read, so the next letter scan starts at the
                    // following command.
                    index = next
                    val nodeData = parser.target as FloatArray
                    // z and Z add the same shared j_2.c value and carry no numbers.
                    if ((currType.code or 32) == 122)
                    {
                        bounds.add(j_2.c)
                    }
                    else
                    {
                        // Any other letter, such as 'b', throws IllegalArgumentException naming
                        // it, after the numbers that followed it have already been read.
                        when (currType)
                        {
                            'm' -> {
                                // The first pair after m becomes a v_2, and each later pair a u_2,
                                // the same type that l produces; with fewer than two numbers
                                // nothing is added. M does the same with n_2 and m_2.
                                val last = count - 2
                                if (last >= 0)
                                {
                                    bounds.add(v_2(nodeData[0], nodeData[1]))
                                    var offset: Int = 2;
                                    while (offset <= last)
                                    {
                                        bounds.add(u_2(nodeData[offset], nodeData[offset + 1]))
                                        offset += 2
                                    }
                                }
                            }

                            'M' ->
                            {
                                val last = count - 2
                                if (last >= 0)
                                {
                                    bounds.add(n_2(nodeData[0], nodeData[1]))
                                    var offset: Int = 2;
                                    while (offset <= last)
                                    {
                                        bounds.add(m_2(nodeData[offset], nodeData[offset + 1]))
                                        offset += 2
                                    }
                                }
                            }

                            'l' ->
                            {
                                // Pairs are taken while two numbers remain, so an odd trailing
                                // number is dropped: five numbers give two segments.
                                val last = count - 2
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(u_2(nodeData[offset], nodeData[offset + 1]))
                                    offset += 2
                                }
                            }

                            'L' ->
                            {
                                val last = count - 2
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(m_2(nodeData[offset], nodeData[offset + 1]))
                                    offset += 2
                                }
                            }

                            'h' ->
                            {
                                // Horizontal and vertical commands take one number per item, and
                                // each of h, H, v and V has its own type.
                                val last = count - 1
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(t_2(nodeData[offset]))
                                    offset++
                                }
                            }

                            'H' ->
                            {
                                val last = count - 1
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(l_2(nodeData[offset]))
                                    offset++
                                }
                            }

                            'v' ->
                            {
                                val last = count - 1
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(z_2(nodeData[offset]))
                                    offset++
                                }
                            }

                            'V' ->
                            {
                                val last = count - 1
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(A_2(nodeData[offset]))
                                    offset++
                                }
                            }

                            'c' ->
                            {
                                // c and C take six numbers per item, s, S, q and Q four, and t and
                                // T two. A partial group at the end is ignored, so eight numbers
                                // after c give one item.
                                val last = count - 6
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(s_2(nodeData[offset], nodeData[offset + 1], nodeData[offset + 2],
                                        nodeData[offset + 3], nodeData[offset + 4], nodeData[offset + 5]))
                                    offset += 6
                                }
                            }

                            'C' ->
                            {
                                val last = count - 6
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(V0.k(nodeData[offset], nodeData[offset + 1], nodeData[offset + 2],
                                        nodeData[offset + 3], nodeData[offset + 4], nodeData[offset + 5]))
                                    offset += 6
                                }
                            }

                            's' ->
                            {
                                val last = count - 4
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(x_2(nodeData[offset], nodeData[offset + 1], nodeData[offset + 2], nodeData[offset + 3]))
                                    offset += 4
                                }
                            }

                            'S' ->
                            {
                                val last = count - 4
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(p_2(nodeData[offset], nodeData[offset + 1], nodeData[offset + 2], nodeData[offset + 3]))
                                    offset += 4
                                }
                            }

                            'q' ->
                            {
                                val last = count - 4
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(w_2(nodeData[offset], nodeData[offset + 1], nodeData[offset + 2], nodeData[offset + 3]))
                                    offset += 4
                                }
                            }

                            'Q' ->
                            {
                                val last = count - 4
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(o_2(nodeData[offset], nodeData[offset + 1], nodeData[offset + 2], nodeData[offset + 3]))
                                    offset += 4
                                }
                            }

                            't' ->
                            {
                                val last = count - 2
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(y(nodeData[offset], nodeData[offset + 1]))
                                    offset += 2
                                }
                            }

                            'T' ->
                            {
                                val last = count - 2
                                var offset = 0
                                while (offset <= last)
                                {
                                    bounds.add(q_2(nodeData[offset], nodeData[offset + 1]))
                                    offset += 2
                                }
                            }

                            'a' ->
                            {
                                // Arcs take seven numbers. The fourth and fifth become booleans
                                // that are true for any value that compares unequal to 0, such as
                                // 0.5 or 1.
                                val last = count - 7
                                var offset = 0
                                while (offset <= last)
                                {
                                    val arc = V0.r_2(nodeData[offset], nodeData[offset + 1], nodeData[offset + 2],
                                        nodeData[offset + 3].compareTo(0.0f) != 0,
                                        nodeData[offset + 4].compareTo(0.0f) != 0, nodeData[offset + 5], nodeData[offset + 6])
                                    bounds.add(arc)
                                    offset += 7
                                }
                            }

                            'A' ->
                            {
                                val last = count - 7
                                var offset = 0
                                while (offset <= last)
                                {
                                    val arc = i_2(nodeData[offset], nodeData[offset + 1], nodeData[offset + 2],
                                        nodeData[offset + 3].compareTo(0.0f) != 0,
                                        nodeData[offset + 4].compareTo(0.0f) != 0, nodeData[offset + 5], nodeData[offset + 6])
                                    bounds.add(arc)
                                    offset += 7
                                }
                            }

                            else -> throw IllegalArgumentException("Unknown command for: " + currType)
                        }
                    }
                }
                else
                {
                    // Reached only when the scan ran out without finding a letter; index becomes
                    // next, which is at or past end, so the loop ends.
                    index = next
                }
            }

            return bounds;
        }

        // Maps a one-character string through x0_2.b to a v0_2 and wraps it in a kind 4 helper.
        // Null, empty or longer strings give UNINITIALIZED, so "ab" gives UNINITIALIZED.
        @JvmStatic
        public final fun fromString(value: String?): ProfileHelper
        {
            val currentMode: v0_2 = if (!TextUtils.isEmpty(value) && value!!.length <= 1) x0_2.b(value[0]) else v0_2.UNINITIALIZED
            return ProfileHelper(currentMode, 4)
        }
    }
}
