package app.legal;

import app.wrap.WrapperAdapter;
import concurrent.CoroutineScope;
import coroutine.Continuation2;
import flavor.AppFlavor;
import flows.MutableStateFlow;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import Oh.SuspendLambda;
import shared.SharedFunctions;
import stdlib.Unit;

/**
 * Loads the links to legal texts (terms of use, imprint, privacy) from the configuration.
 */
public final class LoadLegalUrlsJob extends SuspendLambda implements Function2 {

    public LoadLegalUrlsJob(final LegalLinksViewModel viewModel, final Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(final Object object, final Continuation2 continuation2) {
        return new LoadLegalUrlsJob(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final LoadLegalUrlsJob loadLegalUrlsJob = (LoadLegalUrlsJob) this.create(
                (CoroutineScope) object, (Continuation2) object2);
        final Unit instance = Unit.INSTANCE;
        // The job runs synchronously and never suspends, so it returns Unit directly.
        loadLegalUrlsJob.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        SharedFunctions.throwOnFailure(o);
        final LegalLinksViewModel viewModel = this.viewModel;
        final MutableStateFlow termsUrl = viewModel.termsUrl;
        // The flavor locals are never read, and every flavor reads the same keys.
        final AppFlavor flavor = AppFlavor.PaybackVouchers;

        // The value is read from the cached configuration only. A missing key gives whatever
        // getCachedString returns, which may be null, and that goes straight into the flow.
        final String terms = ((WrapperAdapter) viewModel.config.target).getCachedString("url_terms");

        MutableStateFlow mutableStateFlow = termsUrl;
        // Each setValue triggers the combined uiState, so an observer may see partial updates with
        // terms set and the others still null.
        mutableStateFlow.setValue(terms);

        final AppFlavor flavor2 = AppFlavor.PaybackVouchers;
        final String imprint = ((WrapperAdapter) viewModel.config.target).getCachedString("url_imprint");

        mutableStateFlow = viewModel.imprintUrl;
        mutableStateFlow.setValue(imprint);

        final AppFlavor flavor3 = AppFlavor.PaybackVouchers;
        final String privacy = ((WrapperAdapter) viewModel.config.target).getCachedString("url_privacy");

        viewModel.privacyUrl.setValue(privacy);
        return Unit.INSTANCE;
    }

    public final LegalLinksViewModel viewModel;
}
