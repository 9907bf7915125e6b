package di

import app.continuation.FirestoreMapper
import time.TimeConverter

/** The brochure loaders' shared mappers. */
class ServiceContainer(
    val firestoreMapper: FirestoreMapper,
    val timeConverter: TimeConverter,
)
