/*
 * Stores cookies in memory for one OkHttp client in a concurrent set, returns those matching each
 * request URL, and replaces stored cookies that share name, domain and path.
 */
package com.mineto.digital.msco.core.networking

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

import timber.log.Timber

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class LocalCookieJar : CookieJar {

	private val cookies = Collections.newSetFromMap(ConcurrentHashMap<Cookie, Boolean>())

	override fun loadForRequest(url: HttpUrl): List<Cookie> {
		return cookies.filter {
			if (it.matches(url)) {
				return@filter true
			}

			return@filter false
		}
	}

	override fun saveFromResponse(url: HttpUrl,
								  cookies: List<Cookie>) {

		// The persistent filter only decides which names are logged; every received cookie,
		// session or persistent, is stored below.
		cookies.filter {
			return@filter it.persistent
		}

		.forEach {
			Timber.w(it.name)
		}

		// A stored cookie with the same name, domain and path is replaced by the new one.
		this.cookies.removeAll { old ->
			cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
		}
		// Old matches are removed before adding, so the set never holds two cookies with the same
		// name, domain and path.
		this.cookies.addAll(cookies)
	}
}
