package app.legal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.W_2;
import app.adapter.MultiAdapter;
import app.core.TaggedDelegate;
import app.coupon.CouponFlowAdapter;
import app.detail.DetailPage;
import app.detail.PageRouteFactory;
import app.libraries.ProgressDialogState;
import app.tracking.MoreLegalScreens;
import app.tracking.PageKey;
import concurrent.ImageCard;
import config.UrlResolver;
import coroutine.Continuation2;
import documents.LegalDocument;
import flows.FlingConstants;
import flows.FlowExtensions;
import flows.MutableStateFlow;
import flows.SharingPolicy;
import kotlin.NoWhenBranchMatchedException;
import navigation.EntitlementRepository;
import settings.ChannelSettingsBuilder;
import store.ConfigStore;

/**
 * View model exposing the URLs of the legal documents.
 */
public final class LegalLinksViewModel extends ViewModel {

    public final MultiAdapter config;
    public final UrlResolver urlResolver;
    public final TaggedDelegate legalSettings;
    public final MutableStateFlow termsUrl;
    public final MutableStateFlow imprintUrl;
    public final MutableStateFlow privacyUrl;
    public final FlingConstants uiState;

    public LegalLinksViewModel(
            MultiAdapter multiAdapter,
            UrlResolver urlResolver,
            TaggedDelegate legalSettings
    ) {
        this.config = multiAdapter;
        this.urlResolver = urlResolver;
        this.legalSettings = legalSettings;
        // All three URLs start as null until LoadLegalUrlsJob fills them.
        this.termsUrl = FlowExtensions.mutableStateFlow(null);
        this.imprintUrl = FlowExtensions.mutableStateFlow(null);
        this.privacyUrl = FlowExtensions.mutableStateFlow(null);
        // The flow combines the three URLs into LegalUrls. Sharing stops 5000 ms after the last
        // subscriber leaves, and an empty LegalUrls is the initial value.
        this.uiState = FlowExtensions.stateIn(
                FlowExtensions.combine(
                        new CouponFlowAdapter(
                                this.termsUrl,
                                6
                        ),
                        new CouponFlowAdapter(
                                this.imprintUrl,
                                6
                        ),
                        new CouponFlowAdapter(
                                this.privacyUrl,
                                6
                        ),
                        new LegalDocumentLoader(this, (Continuation2) null, 0)
                ), W_2.l(this),
                SharingPolicy.whileSubscribed(2, 5000L), new LegalUrls("", "", "", ""));
        // The launch happens in the constructor, so the URLs load once for each view model, within
        // the view model's own scope.
        ImageCard.launch(W_2.l(this), null, null, new LoadLegalUrlsJob(this, (Continuation2) null), 3);
    }

    public final void openLegalDocument(final LegalDocument legalDocument) {
        final PageRouteFactory routeFactory = (PageRouteFactory) ((ProgressDialogState) ((ConfigStore)
                ((ChannelSettingsBuilder) this.legalSettings.target).configStore).dialogState).routeFactory;
        final DetailPage page;
        // The switch maps by ordinal, so reordering LegalDocument or DetailPage silently changes
        // the target page. An unexpected ordinal throws.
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
        // This switch also covers ordinal 3, licenses, which legal documents never produce.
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
        // The final 14 is a defaults mask that leaves the three null arguments at their defaults.
        EntitlementRepository.navigate(routeFactory.navigator, pageKey, null, null, null, 14);
    }
}
