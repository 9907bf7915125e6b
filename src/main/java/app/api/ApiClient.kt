package app.api

/** Client of the app's own REST API. */
class ApiClient
