/*
 * Builds a '#'-joined payload string from ten flows taken from settings, data stores, offer
 * sources, a profile flow and two feature flags. Several text flows are paired with a boolean flow
 * read from the data store, and a text field is written only when its paired boolean is true. The
 * id comes from navHost's flow when the loyalty flag is on, otherwise from loyaltySource, with a
 * fixed fallback if that call throws.
 */
package app.loyalty

import app.adapter2.ResultAdapter
import analytics.MeasurementFactory
import androidx.appcompat.widget.h1_2
import combine.combineTenFlows
import coupon.CouponLoader
import di.AppContainer
import features.FeatureFlag
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import links.DynamicLinksHandler
import logging.CrashLogger
import mapping.LatestTransform
import mapping.MappedFlow
import offers.OfferSourceProvider
import prefs.PreferenceStore
import profile.ProfileHelper
import repository.OfferRepository
import settings.Settings
import severity.LogLevel
import store.getDataStore2
import app.mapping.TransformingFlow

class LoyaltyRepository(
    offerSourceProvider: OfferSourceProvider,
    appContainer: AppContainer,
    resultAdapter: ResultAdapter,
    dispatcherProvider: MeasurementFactory,
    offerRepository: OfferRepository,
    flagSource: PreferenceStore,
    settings: Settings,
    val loyaltySource: CouponLoader,
    val navHost: h1_2,
) {
    /**
     * Emitting null first gives this flow a value before settings.dispatcher emits anything.
     */
    val loyaltyFlow = settings.dispatcher.onStart { emit(null) }
    val loyaltyState = MappedFlow(MappedFlow(getDataStore2(dispatcherProvider.context).data, 12), 21)
    val rewardsFlow = MappedFlow(offerSourceProvider.offerSource(), 22).onStart { emit(null) }
    val rewardsState = MappedFlow(MappedFlow(getDataStore2(dispatcherProvider.context).data, 13), 23)
    /**
     * Starting with an empty list means offers add no fields until appContainer's source emits.
     */
    val offersFlow = MappedFlow(appContainer.offerSource(), 24).onStart { emit(emptyList()) }
    /**
     * The casts run during construction, so a target or profileHelper of another type throws
     * ClassCastException here; mapLatest drops an unfinished transform when a newer profile
     * arrives.
     */
    val balanceFlow = (resultAdapter.target as DynamicLinksHandler).let { links ->
        TransformingFlow(
            (links.profileHelper as ProfileHelper).profileFlow().mapLatest(LatestTransform(9, null, links)),
            9,
        ).onStart { emit(null) }
    }
    val balanceState = MappedFlow(MappedFlow(getDataStore2(dispatcherProvider.context).data, 14), 25)
    /**
     * This flow has no onStart, so it gets no initial value the way the others do.
     */
    val cardState = MappedFlow(offerRepository.offerSource(), 26)
    val loyaltyEnabled = flagSource.featureFlow(FeatureFlag.Loyalty)
    val newCodeEnabled = flagSource.featureFlow(FeatureFlag.NewCodeScreen)

    fun combinedFlow() = combineTenFlows(
        loyaltyFlow,
        loyaltyState,
        rewardsFlow,
        rewardsState,
        offersFlow,
        balanceFlow,
        balanceState,
        cardState,
        loyaltyEnabled,
        newCodeEnabled,
    ) { loyalty, loyaltySet, rewards, rewardsSet, offers, balance, balanceSet, card, loyaltyOn, newCodeOn ->
        val loyaltyText = if (loyaltySet) loyalty else null
        // With the loyalty feature on, the id comes from the first stored code instead of the loader
        val id = if (loyaltyOn) {
            (navHost.c as TransformingFlow).firstOrNull()?.id ?: ""
        } else {
            fetchLoyaltyId()
        }
        val rewardsText = if (rewardsSet) rewards else null
        val balanceText = if (balanceSet) balance else null
        // Cards are used only when loyaltyOn is false and newCodeOn is true; every other pair of
        // flags gives an empty list.
        val cardList = if (loyaltyOn || !newCodeOn) emptyList() else card
        // Payload: fixed prefix followed by '#'-separated fields
        buildString {
            append("REWEDTP")
            loyaltyText?.let { append("#$it") }
            // The id is always written, so an empty id still adds a bare '#'. With loyalty unset,
            // id "123", rewards and balance unset, offers ["a"] and no cards, the result is the
            // prefix followed by "#123#a".
            append("#$id")
            rewardsText?.let { append("#$it") }
            balanceText?.let { append("#$it") }
            offers.forEach { append("#$it") }
            cardList.forEach { append("#$it") }
        }
    }

    /**
     * Any Exception from resolveCode is logged at Warn level, and the fixed fallback is returned
     * in place of the error.
     */
    private suspend fun fetchLoyaltyId(): String = try {
        loyaltySource.resolveCode()
    } catch (e: Exception) {
        CrashLogger.log(e, LogLevel.Warn, "Couldn't fetch loyalty ID. Using fallback...")
        "0000000000000"
    }
}
