package sessions

import app.adapter2.ListResolver

/** The session as the my-lists screen uses it: its store refreshes the active list. */
class SessionWrapper(val store: ListResolver)
