package app.consent

/** Where the user's consent decisions are kept. */
class ConsentRepository
