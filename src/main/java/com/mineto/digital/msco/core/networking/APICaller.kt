/*
 * Builds the app's shared OkHttp client and Retrofit instance once setup reports it has finished,
 * and lazily creates one REST service interface per API area from that Retrofit. Every request
 * passes through an interceptor that adds headers read at send time from the user, site, cart and
 * voucher repositories. The HTTP client's nullness marks whether initialization has happened, and
 * both the setup observer and clearCache rely on it. Changing the base URL drops the cached
 * services and rebuilds the client, so services are always created against the current Retrofit.
 */
package com.mineto.digital.msco.core.networking

import android.content.pm.PackageManager
import android.os.Build

import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.mineto.digital.msco.common.LoyaltyHelper
import com.mineto.digital.msco.core.MscoSetup
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.networking.cart.CartRestService
import com.mineto.digital.msco.core.networking.product.ProductRestService
import com.mineto.digital.msco.core.networking.retrofit.ResultCallAdapterFactory
import com.mineto.digital.msco.core.networking.site.SiteRestService
import com.mineto.digital.msco.core.networking.trace.TraceRestService
import com.mineto.digital.msco.core.networking.version.VersionInfoRestService
import com.mineto.digital.msco.core.networking.voucher.VoucherRestService
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.support.PersistenceProvider
import com.mineto.digital.msco.core.user.UserProfileRepositoryProvider
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import com.mineto.digital.msco.util.util.ContextProvider

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Class for calling the API services
 *
 *
 * e.g. site, product, voucher, cart, etc.
 */
open class APICaller {

    /**
     * Retrofit instance
     */
    var mRetrofit: Retrofit? = null
    /**
     * Stays null until MscoSetup finishes, so it also serves as the "initialized" flag checked by
     * init and clearCache.
     */
    var mOkHttpClient: OkHttpClient? = null

    /**
     * Each cached service is tied to the Retrofit that created it; null means it is created again
     * on the next access.
     */
    private var mSiteRestService : SiteRestService? = null
    private var mProductRestService : ProductRestService? = null
    private var mVersionInfoRestService: VersionInfoRestService? = null
    private var mVoucherRestService: VoucherRestService? = null
    private var mCartRestService: CartRestService? = null
	private var mTraceRestService: TraceRestService? = null

    /**
     * Only resetBaseUrl changes this prefix; baseUrl appends the API version to it.
     */
    var baseUrlWithoutVersionSuffix = ""
        private set


    /**
     * The observer builds the client on the first true value and then unregisters itself; the null
     * check prevents a second build if the client already exists.
     */
    init {
        MscoSetup.isFinished.observeForever(object : Observer<Boolean> {
            override fun onChanged(finished: Boolean) {
                if (finished && mOkHttpClient == null) {
                    // Initialize the repositories before the HTTP client is created
                    CartRepositoryProvider.repository
                    SiteRepositoryProvider.repository
                    createHTTPClient()
                    MscoSetup.isFinished.removeObserver(this)
                }
            }
        })
    }

    /**
     * Before setup has finished, this does nothing, so no client is built early; the new base URL
     * is picked up when the setup observer builds the client.
     */
    fun clearCache() {
        if (mOkHttpClient == null) {
            return
        }
        // Services must be dropped first, because otherwise they would keep pointing at the old
        // Retrofit and its base URL.
        dropRestService()
        createHTTPClient()
    }

    fun dropRestService() {
        mVersionInfoRestService = null
        mSiteRestService = null
        mProductRestService = null
        mVoucherRestService = null
        mCartRestService = null
		mTraceRestService = null
    }

	/**
	 * baseUrl is read only here, so a changed base URL has no effect until this runs again.
	 */
	private fun createHTTPClient() {
        mOkHttpClient = createOkHttpClient()
        mRetrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(ResultCallAdapterFactory.create())
                .client(mOkHttpClient!!)
                .build()
    }

    /**
     * Each rebuild gets a new LocalCookieJar, so clearCache and resetBaseUrl also discard all
     * stored cookies.
     */
    private fun createOkHttpClient(): OkHttpClient {
	    return OkHttpClient.Builder()
	            .cookieJar(LocalCookieJar())
	            .addInterceptor(interceptor)
	            .build()
    }

    // Adds the client, device, site, session and loyalty headers to every request
    private val interceptor
	    get() = Interceptor { chain ->
			val request = chain.request()

			// Because the interceptor runs per request, every header value reflects the
			// repositories' state at send time, not at client creation.
			val requestBuilder = request.newBuilder()
			requestBuilder.addHeader(HEADER_PARAM_LANGUAGE, languageHeaderValue)
			requestBuilder.addHeader(HEADER_PARAM_SUID, deviceId)
			requestBuilder.addHeader(HEADER_PARAM_DEVICE_ID, deviceId)
			requestBuilder.addHeader(HEADER_PARAM_CLIENT_INFO, clientInfo)
			requestBuilder.method(request.method, request.body)

			// The customer header is added only while the user id LiveData holds a value.
			UserProfileRepositoryProvider.repository.userId.value?.let { customerId ->
				requestBuilder.addHeader(HEADER_PARAM_CUSTOMER_ID, customerId)
			}

		    // The same server user id is therefore sent three times: as suid, as deviceId and
		    // under this header.
		    requestBuilder.addHeader("X-MSCO-DEVICEID", PersistenceProvider.instance.serverUserId)

			// Store and ident headers are optional and are omitted while the site repository
			// returns null.
			val siteId = SiteRepositoryProvider.repository.getDetectedSiteId()
			if (siteId != null) {
				requestBuilder.addHeader(HEADER_PARAM_STORE_ID, siteId)
			}

		    val wwIdent = SiteRepositoryProvider.repository.getWwIdent()
		    if (wwIdent != null) {
			    requestBuilder.addHeader("X-MSCO-WWIDENT", wwIdent)
		    }

			//cart token
			val cartToken = CartRepositoryProvider.repository.getShoppingSessionId()
			// The same shopping session token goes out under two header names.
			if (cartToken != null) {
				requestBuilder.addHeader(HEADER_PARAM_SHOPPING_SESSION_ID, cartToken)
			    requestBuilder.addHeader("X-MSCO-SHOPPINGSESSION", cartToken)
			}

			val vouchers = VoucherRepositoryProvider.repository.vouchers
			val loyaltyMap = HashMap<String, String>(vouchers.size)
			for (voucher in vouchers) {
				// Destructuring takes component1 as the map value and component2 as the key; a
				// later voucher with the same key overwrites an earlier one.
				val (value, key) = voucher
				loyaltyMap[key] = value
			}

			// This header is added on every request, even when there are no vouchers and the map
			// is empty.
			requestBuilder.addHeader("X-SHOPREME-LOYALTY",
					LoyaltyHelper.toHeader(loyaltyMap))

			chain.proceed(requestBuilder.build())
		}
    private val languageHeaderValue: String
        /**
         * Returns the language header value in the de-DE or en-US format
         *
         * e.g
         * en, en-US for americans
         * de, de-DE for germans
         *
         * @return String value
         */
        private get() {
            // For a default locale with language de and country DE the result is "de-DE"; with an
            // empty country it is just "de".
            val language = Locale.getDefault().language
            val country = Locale.getDefault().country
            val addition = StringBuilder(language)
            if (country.length > 0) {
                addition.append("-$country")
            }
            return addition.toString()
        }

    /**
     * Alias of userId, so the suid and deviceId headers carry the same value.
     */
    val deviceId: String
        get() = userId

    val userId: String
        /**
         * Returns the server user id
         *
         * @return String value
         */
        get() = PersistenceProvider.instance.serverUserId

    private val clientInfo: String
        get() {
            // e.g. 6.0
            val androidVersion = Build.VERSION.RELEASE

            val deviceType = ContextProvider.context.getString(R.string.sc_device_type)

            // Falls back to an empty string when the package lookup fails or versionName is null.
            val appVersion: String = try {
				val context = ContextProvider.context
				context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
				Timber.i(e)
				""
            }
			val apiVersion = "0.15.4"

			// Produces "deviceType;android;release;0.15.4;appVersion", with each part filled from
			// the values above.
			return String.format(Locale.ENGLISH, "%s;android;%s;%s;%s", deviceType, androidVersion, apiVersion, appVersion)
        }

    private fun getGson(): Gson {
	    return GsonBuilder()
	            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
	            .create()
    }

    fun resetBaseUrl(baseUrl: String) {
        baseUrlWithoutVersionSuffix = baseUrl
        clearCache()
    }

    /**
     * Reads and writes Dates as UTC text ending in a literal Z; a string with a numeric offset
     * instead of Z fails to parse and is reported as a JsonSyntaxException. SimpleDateFormat holds
     * mutable state, so both methods synchronize on the adapter that owns the formatters.
     */
    class DateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
        private val deserializationDateFormat: SimpleDateFormat
        private val serializationDateFormat: SimpleDateFormat

        init {
            deserializationDateFormat = SimpleDateFormat(ISO_8601_FORMAT_TIMEZONE)
            deserializationDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))

            serializationDateFormat = SimpleDateFormat(ISO_8601_FORMAT_TIMEZONE)
            serializationDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        }

        @Synchronized
        override fun deserialize(jsonElement: JsonElement, type: Type, jdc: JsonDeserializationContext): Date? {
            try {
                return deserializationDateFormat.parse(jsonElement.asString)
            } catch (e: ParseException) {
	            throw JsonSyntaxException(java.lang.String.format("Unparseable date: '%1\$s'. Supported formats: %2\$s", jsonElement.asString, ISO_8601_FORMAT_TIMEZONE))
            }
        }

        @Synchronized
	    override fun serialize(date: Date, type: Type, jsc: JsonSerializationContext): JsonElement {
		    return JsonPrimitive(serializationDateFormat.format(date))
	    }

        companion object {
            private const val ISO_8601_FORMAT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        }
    }

    /**
     * Requires the client to have been built; before that, mRetrofit!! throws. The same lazy
     * pattern is used by every service accessor below.
     */
    open val productRestService: ProductRestService get() {
        if (mProductRestService == null) {
            mProductRestService = mRetrofit!!.create(ProductRestService::class.java)
        }
        return mProductRestService!!
    }

    open val siteRestService: SiteRestService get() {
        if (mSiteRestService == null) {
            mSiteRestService = mRetrofit!!.create(SiteRestService::class.java)
        }
        return mSiteRestService!!
    }

    fun getVersionInfoRestService(): VersionInfoRestService {
        if (mVersionInfoRestService == null) {
            mVersionInfoRestService = mRetrofit!!.create(VersionInfoRestService::class.java)
        }
        return mVersionInfoRestService!!
    }

    fun getVoucherRestService(): VoucherRestService {
        if (mVoucherRestService == null) {
            mVoucherRestService = mRetrofit!!.create(VoucherRestService::class.java)
        }
        return mVoucherRestService!!
    }

    val cartRestService: CartRestService get() {
        if (mCartRestService == null) {
            mCartRestService = mRetrofit!!.create(CartRestService::class.java)
        }
        return mCartRestService!!
    }

	fun getTraceRestService(): TraceRestService {
		if (mTraceRestService == null) {
			mTraceRestService = mRetrofit!!.create(TraceRestService::class.java)
		}
		return mTraceRestService!!
	}

    /**
     * With a prefix of "X/" this yields "X/21/"; the trailing slash keeps the form Retrofit
     * expects for a base URL.
     */
    val baseUrl: String
        get() = baseUrlWithoutVersionSuffix + API_VERSION.toString() + "/"

    companion object {

        const val API_VERSION = 21

        protected const val HEADER_PARAM_STORE_ID = "X-SHOPREME-SITEID"
        protected const val HEADER_PARAM_LANGUAGE = "Accept-Language"
        protected const val HEADER_PARAM_SUID = "suid"
        protected const val HEADER_PARAM_DEVICE_ID = "deviceId"
        protected const val HEADER_PARAM_SHOPPING_SESSION_ID = "X-SHOPREME-SHOPPINGSESSIONID"
        protected const val HEADER_PARAM_CLIENT_INFO = "X-SHOPREME-CLIENT-INFO"
        protected const val HEADER_PARAM_CUSTOMER_ID = "customerId"
    }
}
