/*
 * Lists the offers screen's sign-in states: signed in, signed out, or an error of a given type.
 */
package app.login

/** Sign-in state of the offers screen; a Generic error raises the "please log in" dialog. */
sealed interface LoginState

data object LoggedIn : LoginState

data object LoggedOut : LoginState

data class LoginError(val type: LoginErrorType) : LoginState

enum class LoginErrorType { Generic }
