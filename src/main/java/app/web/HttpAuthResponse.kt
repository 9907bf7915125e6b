package app.web

/** Brukernavn og passord som svar på en HTTP-autentiseringsforespørsel i WebView. */
data class HttpAuthResponse(val username: String, val password: String)
