/*
 * Runs one job per instance, chosen by taskId, casting the four untyped fields owner, extra, data
 * and contentType to whatever that branch expects. The secondary constructors set taskId and route
 * their arguments into those fields. So the field a value lands in, not its parameter name,
 * decides what run() sees. Branch 0 may wrap its inputs in a new taskId-3 UploadTask and hand it
 * to the client's V. Branch 10 uploads bytes through uploadBlob, and branch 11 submits the request
 * built by buildDeviceRequest.
 */
package app.core

import N6.D0_2
import N6.E1
import N6.S_2
import N6.X0_2
import N6.l0_2
import N6.w_2
import N6.x1_2
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.MenuItem
import app.libraries.ProgressDialogState
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzdg
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

// Runnable that performs one of several unrelated tasks, selected by taskId.
public class UploadTask(
    public val owner: Any?,
    public val extra: Any?,
    public val data: Any?,
    public val contentType: Any?,
    public val taskId: Int,
) : Runnable {

    public constructor(owner: Any?, extra: Any?, contentType: String?, data: String?, taskId: Int) :
        this(owner, extra, data, contentType, taskId)

    /**
     * Built by branch 0: the client becomes owner and the zzdg callback becomes extra, the slots
     * branch 3 reads them from.
     */
    public constructor(client: X0_2?, data: w_2?, contentType: String?, extra: zzdg?) :
        this(client, extra, data, contentType, 3)

    /**
     * Sets taskId 5: extra and data become the first two arguments of app.callbacks.V, and
     * contentType is handed to j with the resulting event.
     */
    public constructor(owner: x1_2?, contentType: String?, extra: String?, data: Bundle?) :
        this(owner, extra, data, contentType, 5)

    /**
     * Sets taskId 11 and stores orgId in contentType, clientId in extra and deviceName in data,
     * where buildDeviceRequest reads them back. The listener becomes owner and receives the
     * malformed-request error.
     */
    public constructor(orgId: String?, clientId: String, deviceName: String?, listener: g4.G_2?) :
        this(listener, clientId, deviceName, orgId, 11)

    /**
     * Sets taskId 10 and puts the JPEG type in contentType, which uploadBlob sends as the
     * File-Content-Type header.
     */
    public constructor(event: g4.t_2?, content: ByteArray?, listener: dh.g_2?) :
        this(listener, event, content, "image/jpeg", 10)

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun run() {
        // Each branch assumes the field types set by the constructor that chose its taskId. A
        // mismatched cast throws ClassCastException out of run().
        when (taskId) {
            0 -> {
                val client = (owner as AppMeasurementDynamiteService).a.m()
                client.M()
                client.Q()
                val checks = client.L()
                val status = p6.e_2.b.d((checks.b as l0_2).a, 12451000)
                val callback = extra as zzdg?
                if (status != 0) {
                    client.zzj().Z.f("Not bundling data. Service unavailable or out of date")
                    client.L().o0(callback, ByteArray(0))
                } else {
                    client.V(UploadTask(client, data as w_2?, contentType as String?, callback))
                }
            }

            1 -> {
                val client = ((owner as D0_2).b as l0_2).m()
                client.M()
                client.Q()
                val e1 = client.f0(false)
                // The reference from extra, both strings and the f0(false) value go into an S_2,
                // which is handed to V.
                val reference = extra as AtomicReference<Any?>?
                client.V(S_2(client, reference, contentType as String?, data as String?, e1))
            }

            2 -> {
                val reference = extra as AtomicReference<Any?>
                // The reference's monitor is held around the whole call and notify runs in
                // finally. So one thread waiting on it is woken after every outcome: result
                // stored, no service, or an exception.
                synchronized(reference) {
                    try {
                        val client = owner as X0_2
                        val service = client.e
                        if (service != null) {
                            // A null data throws NullPointerException, which the RemoteException
                            // handler does not catch, though the finally block still notifies.
                            Preconditions.checkNotNull(data as E1?)
                            // The reference changes only on this path; with no service or after
                            // RemoteException it keeps its earlier value.
                            reference.set(service.c(data as E1?, contentType as Bundle?))
                            (owner as X0_2).e0()
                        } else {
                            client.zzj().i.f("Failed to get trigger URIs; not connected to service")
                        }
                    } catch (e: RemoteException) {
                        (owner as X0_2).zzj().i.g("Failed to get trigger URIs; remote exception", e)
                    } finally {
                        (reference as java.lang.Object).notify()
                    }
                }
            }

            3 -> {
                val callback = extra as zzdg?
                val client = owner as X0_2
                // bundle stays null unless E returns, so the reply sent in finally is null when
                // there is no service or the call throws.
                var bundle: ByteArray? = null
                try {
                    val service = client.e
                    if (service != null) {
                        bundle = service.E(data as w_2?, contentType as String?)
                        client.e0()
                    } else {
                        client.zzj().i.f("Discarding data. Failed to send event to service to bundle")
                    }
                } catch (e: RemoteException) {
                    client.zzj().i.g("Failed to send event to the service to bundle", e)
                } finally {
                    // Runs on every path, so the callback passed in by branch 0 is answered
                    // whatever happened above.
                    client.L().o0(callback, bundle)
                }
            }

            4 -> {
                val client = (owner as AppMeasurementDynamiteService).a.m()
                client.M()
                client.Q()
                val e1 = client.f0(false)
                // Passes the two strings, the f0(false) value and the zzdg callback from extra to
                // G3.o_2 with a trailing 1, then hands the result to V.
                client.V(G3.o_2(client, contentType as String?, data as String?, e1, extra as zzdg?, 1))
            }

            5 -> {
                val x1 = owner as x1_2
                val b1 = x1.a.S()
                val w1 = x1.a
                (w1.zzb() as y6.b_2).javaClass
                val currentTimeMillis = System.currentTimeMillis()
                val event = app.callbacks.V(extra as String?, data as Bundle?, "auto", currentTimeMillis, false)
                // A null event throws NullPointerException here, before j is called.
                Preconditions.checkNotNull(event)
                w1.j(event, contentType as String?)
            }

            6 -> {
                (owner as ch.a_2).e(
                    extra as ah.q0_2?,
                    data as ch.v_2?,
                    contentType as ah.d0_2?,
                )
            }

            7 -> {
                (owner as app.io.O_2).a.p(
                    extra as ah.q0_2?,
                    data as ch.v_2?,
                    contentType as ah.d0_2?,
                )
            }

            8 -> {
                val stream = owner as app.io.E0_2
                // z is set before p is called, so it is already true while p runs.
                stream.z = true
                stream.u.p(
                    extra as ah.q0_2?,
                    data as ch.v_2?,
                    contentType as ah.d0_2?,
                )
            }

            9 -> {
                val holder = owner as app.io.Z1_2
                synchronized(holder) {
                    // n runs only while b of the X1_2 in extra is zero; otherwise the task does
                    // nothing and data stays in holder.a.
                    if ((extra as app.io.X1_2).b == 0) {
                        try {
                            (data as app.io.Y1).n(contentType)
                        } finally {
                            // In finally, so data is removed even when n throws.
                            holder.a.remove(data as app.io.Y1?)
                            // the executor is shut down once nothing is left
                            if (holder.a.isEmpty()) {
                                holder.c.shutdown()
                                holder.c = null
                            }
                        }
                    }
                }
            }

            10 -> {
                uploadBlob(extra as g4.t_2?, data as ByteArray?, owner as dh.g_2?)
            }

            11 -> {
                // Any exception while building is logged and turned into null, so the failure
                // reaches the listener below instead of escaping run().
                val request = try {
                    buildDeviceRequest()
                } catch (exception: Exception) {
                    N9.x_2.R(
                        "Assurance",
                        "QuickConnectDeviceCreator",
                        "Exception attempting to build request. " + exception.message,
                    )
                    null
                }

                // A null request reports CREATE_DEVICE_REQUEST_MALFORMED to owner; otherwise h
                // receives the request and an Si.a_2 built from this task and 19.
                if (request == null) {
                    (owner as e4.a_2).b(g4.J_2(g4.j_2.CREATE_DEVICE_REQUEST_MALFORMED))
                } else {
                    (E4.o_2.a.c as ProgressDialogState).h(request, Si.a_2(this, 19))
                }
            }

            else -> {
                val menuInfo = extra as m.c_2?
                if (menuInfo != null) {
                    val holder = owner as dh.g_2
                    (holder.b as m.d_2).r0 = true
                    menuInfo.b.c(false)
                    (holder.b as m.d_2).r0 = false
                }
                val menuItem = data as MenuItem
                // q is called only for an item that is both enabled and has a submenu.
                if (menuItem.isEnabled && menuItem.hasSubMenu()) {
                    (contentType as m.j_2).q(menuItem, null, 4)
                }
            }
        }
    }

    /**
     * A non-PROD environment puts a dash and its a value right after blob in the host name, while
     * PROD or a null environment adds nothing. For example, if a were dev, the host would begin
     * with blob-dev.
     */
    private fun getBaseUrl(environment: g4.k?): String {
        val environmentFileStorageUrl = environment?.let { env ->
            if (env != g4.k.PROD) "-" + env.a else null
        } ?: ""

        return "https://blob" + environmentFileStorageUrl + ".griffon.adobe.com"
    }

    /**
     * Posts content as a raw octet-stream body to the api/FileUpload path and reads the JSON
     * reply. A non-empty error goes to the listener's D and ends the call. Otherwise a non-empty
     * id goes to A6.a_2.r and an empty one to A6.a_2.Y, and a reply with neither key reports
     * nothing. Each caught exception, including the one from a null event or content, goes to
     * A6.a_2.Y.
     */
    private fun uploadBlob(event_Blob: g4.t_2?, content: ByteArray?, config_Listener: dh.g_2?) {
        try {
            val environment = event_Blob!!.b
            // A null c becomes an empty query value.
            val uploadValidationSessionId = event_Blob.c.orEmpty()
            val baseUrl = getBaseUrl(environment)

            val uri = Uri.Builder()
                .encodedPath(baseUrl)
                .appendPath("api")
                .appendPath("FileUpload")
                .appendQueryParameter("validationSessionId", uploadValidationSessionId)
                .build()

            val url = URL(uri.toString())
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.doInput = true
            connection.doOutput = true
            connection.useCaches = false
            connection.setRequestMethod("POST")
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            connection.setRequestProperty("File-Content-Type", contentType as String?)
            // The header is the byte count of content; a null content throws here and reaches the
            // generic Exception handler.
            connection.setRequestProperty("Content-Length", content!!.size.toString() + "")
            connection.setRequestProperty("Accept", "application/json")

            val outputStream = connection.getOutputStream()
            val dataOutputStream = DataOutputStream(outputStream)
            dataOutputStream.write(content)

            // Reading the status sends the request and waits for the reply; the values are not
            // kept.
            connection.responseCode
            connection.responseMessage
            // For an error status getInputStream throws IOException, which the IOException handler
            // reports.
            val bufferedReader = BufferedReader(InputStreamReader(connection.getInputStream()))
            val response = StringBuilder()
            var inputLine: String?
            while (null != bufferedReader.readLine().also { inputLine = it }) {
                response.append(inputLine)
            }

            dataOutputStream.flush()
            dataOutputStream.close()

            val json = JSONObject(response.toString())
            if (json.has("error")) {
                val errorMessage = json.getString("error")
                // An empty error string is ignored, so the id check below still runs.
                if (errorMessage.isNotEmpty()) {
                    config_Listener!!.D("Error occurred when posting blob, error - $errorMessage")
                    return
                }
            }
            if (json.has("id")) {
                val blobId = json.getString("id")
                if (blobId.isNotEmpty()) {
                    A6.a_2.r(config_Listener, blobId)
                } else {
                    A6.a_2.Y(
                        config_Listener,
                        "Uploading Blob failed, Invalid BlobId returned from the fileStorage server",
                    )
                }
            }
        } catch (e: JSONException) {
            A6.a_2.Y(
                config_Listener,
                """Uploading Blob failed, Json exception while parsing response, Error - $e""",
            )
        } catch (e: MalformedURLException) {
            val errorMsg = String.format("Uploading Blob failed, MalformedURLException %s", e)
            A6.a_2.Y(config_Listener, errorMsg)
        } catch (e: IOException) {
            val errorMsg = String.format("Uploading Blob failed, IOException %s", e)
            A6.a_2.Y(config_Listener, errorMsg)
        } catch (e: Exception) {
            val errorMsg = String.format("Uploading Blob failed with Exception : %s", e)
            A6.a_2.Y(config_Listener, errorMsg)
        }
    }

    /**
     * Puts orgId, deviceName and clientId, read from contentType, data and extra, into a UTF-8
     * JSON body. It returns that body as a POST E4.j_2 to the device-creation endpoint, with JSON
     * headers and g4.l_2.a and b as the last arguments. A non-String field throws
     * ClassCastException, which branch 11 catches.
     */
    public fun buildDeviceRequest(): E4.j_2 {
        val headers = mapOf(
            "Accept" to "application/json",
            "Content-Type" to "application/json",
        )
        val body = mapOf(
            "orgId" to contentType as String?,
            "deviceName" to data as String?,
            "clientId" to extra as String?,
        )

        val jsonBody = JSONObject(body)
        val bytes = jsonBody.toString().toByteArray(Charsets.UTF_8)

        return E4.j_2(
            "https://device.griffon.adobe.com/device/create",
            E4.g_2.POST,
            bytes,
            headers,
            g4.l_2.a,
            g4.l_2.b,
        )
    }
}
