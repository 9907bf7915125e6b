/*
 * Keeps the terms, imprint and privacy URLs in three state flows and starts a job at construction
 * that fills them from remote configuration. It exposes their combination as uiState. Each flow is
 * null-filtered before combine, so uiState keeps its initial empty-strings value until all three
 * hold a value, and it re-emits on any later change. openLegalDocument maps a document to a detail
 * page, then to a tracking key, and records it with the analytics tracker.
 */
package app.legal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import analytics.AnalyticsTracker;
import app.detail.DetailPage;
import app.tracking.MoreLegalScreens;
import app.tracking.PageKey;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import documents.LegalDocument;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model exposing the URLs of the legal documents.
 */
public final class LegalLinksViewModel extends ViewModel {

    public final FirebaseRemoteConfig config;
    public final AnalyticsTracker legalSettings;
    public final MutableStateFlow<String> termsUrl;
    public final MutableStateFlow<String> imprintUrl;
    public final MutableStateFlow<String> privacyUrl;
    public final StateFlow<UiState> uiState;

    public LegalLinksViewModel(
            FirebaseRemoteConfig multiAdapter,
            AnalyticsTracker legalSettings
    ) {
        this.config = multiAdapter;
        this.legalSettings = legalSettings;
        // The flows start at null, so combine emits nothing until the loader has written all
        // three.
        this.termsUrl = StateFlowKt.MutableStateFlow(null);
        this.imprintUrl = StateFlowKt.MutableStateFlow(null);
        this.privacyUrl = StateFlowKt.MutableStateFlow(null);
        // The flow combines the three URLs into UiState. Sharing stops 5000 ms after the last
        // subscriber leaves, and an empty UiState is the initial value. The combining lambda is
        // LegalDocumentLoader's kind 0 (a class merged with the shopping state's, left out).
        this.uiState = FlowKt.stateIn(
                FlowKt.combine(
                        FlowKt.filterNotNull(this.termsUrl),
                        FlowKt.filterNotNull(this.imprintUrl),
                        FlowKt.filterNotNull(this.privacyUrl),
                        (terms, imprint, privacy, continuation) -> new UiState(terms, imprint, privacy, "788-58270")
                ), ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new UiState("", "", "", ""));
        // The job is launched only after the flows exist, because it writes into them. The launch
        // does not wait for the job, so uiState can still show its initial value when the
        // constructor returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadLegalUrlsJob(this, null));
    }

    /**
     * Apart from the casts and switches, the method's only effect is the tracking call at its end.
     */
    public final void openLegalDocument(final LegalDocument legalDocument) {
        final DetailPage page;
        // The mapping depends on LegalDocument's declaration order: ordinal 0 is the imprint, 1
        // the terms and 2 the privacy page. Reordering the enum changes which page is tracked, and
        // any other ordinal throws.
        switch (legalDocument.ordinal()) {
            case 0:
                page = DetailPage.Imprint;
                break;
            case 1:
                page = DetailPage.TermsOfUse;
                break;
            case 2:
                page = DetailPage.DataPrivacy;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        final PageKey pageKey;
        // Page ordinals map to tracking keys by position, 0 to 3, so DetailPage's declaration
        // order must stay in step with these cases.
        switch (page.ordinal()) {
            case 0:
                pageKey = MoreLegalScreens.imprint;
                break;
            case 1:
                pageKey = MoreLegalScreens.termsOfUse;
                break;
            case 2:
                pageKey = MoreLegalScreens.dataPrivacy;
                break;
            case 3:
                pageKey = MoreLegalScreens.licenses;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The opened page is tracked as a screen of its own.
        this.legalSettings.trackState(pageKey, null, java.util.Collections.emptyMap());
    }
}
