package app.auth3

/** The app's login state as [authState] resolves it: [NotSignedIn], [SignedIn], [ErrorState] and the two below. */
interface AuthState

/** The name AuthStateContinuation and the state classes give [AuthState]. */
typealias SignInState = AuthState

/** What went wrong: ErrorState's type. */
enum class ErrorType { Generic, NotInitialized }

/** The name AuthStateContinuation gives [ErrorType]. */
typealias AuthError = ErrorType

/** A request to the provider is under way. */
data object VerifierInvalid : AuthState

/** No authorization service yet, or no intent to sign in with. */
data object SessionNull : AuthState
