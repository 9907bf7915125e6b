/*
 * A coroutine body that reads the three legal URLs from Firebase Remote Config and writes each
 * into the view model's matching state flow, in the order terms, imprint, privacy. It never
 * suspends, so all three are set in a single run. The view model's combined flow can emit only
 * after the third write, because until then one of the flows is still null.
 */
package app.legal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Loads the links to legal texts (terms of use, imprint, privacy) from the configuration.
 */
public final class LoadLegalUrlsJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public LoadLegalUrlsJob(final LegalLinksViewModel viewModel, final Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(final Object object, final Continuation continuation2) {
        // Each start gets a fresh instance bound to the same view model; the scope argument is not
        // kept.
        return new LoadLegalUrlsJob(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        // Runs invokeSuspend directly on the new instance and returns Unit, whatever that call
        // returns.
        final LoadLegalUrlsJob loadLegalUrlsJob = (LoadLegalUrlsJob) this.create(
                (CoroutineScope) object, (Continuation) object2);
        final Unit instance = Unit.INSTANCE;
        loadLegalUrlsJob.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception when the coroutine is resumed with a failed result.
        ResultKt.throwOnFailure(o);
        final LegalLinksViewModel viewModel = this.viewModel;
        final MutableStateFlow termsUrl = viewModel.termsUrl;

        // The value is read from the activated configuration only; a missing key gives an empty
        // string, and that goes straight into the flow.
        final String terms = viewModel.config.getString("url_terms");

        MutableStateFlow mutableStateFlow = termsUrl;
        // setValue publishes at once to collectors. Writing a value equal to the current one
        // causes no new emission.
        mutableStateFlow.setValue(terms);

        final String imprint = viewModel.config.getString("url_imprint");

        mutableStateFlow = viewModel.imprintUrl;
        mutableStateFlow.setValue(imprint);

        final String privacy = viewModel.config.getString("url_privacy");

        viewModel.privacyUrl.setValue(privacy);
        return Unit.INSTANCE;
    }

    /**
     * Both the source of the configuration and the owner of the three flows that are written.
     */
    public final LegalLinksViewModel viewModel;
}
