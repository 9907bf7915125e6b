package app.account

/** The user's account with the app's own login. */
class AccountRepository
