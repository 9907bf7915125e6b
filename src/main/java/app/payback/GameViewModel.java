package app.payback;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.W_2;

import app.adapter.MultiAdapter;
import app.adapter2.ResultAdapter;
import app.auth.Backoff;
import app.channels.ChannelSettingsBuilder;
import app.core2.ApiClient;
import app.grocery.OfferFlow;
import app.grocery.VoucherSuspendLambda;
import app.handlers.ProfileHelper;
import app.mapping.SuspendedQueryWorker;
import app.mapping.TransformingFlow;
import app.rules.Rules;

import kotlinx.coroutines.flow.StateFlow;

import qi.Y_2;
import qi.b0_2;
import qi.j_2;

import ri.m_2;

public final class GameViewModel extends ViewModel {

    public final MultiAdapter repository;

    public final ResultAdapter wallet;

    public final Rules rules;

    public final ChannelSettingsBuilder scope;

    public final StateFlow state;

    public GameViewModel(ApiClient apiClient, MultiAdapter repository, ResultAdapter wallet, Rules rules, ChannelSettingsBuilder scope) {
        this.repository = repository;
        this.wallet = wallet;
        this.rules = rules;
        this.scope = scope;
        // Fields are assigned before this point because the continuation captures this, and the
        // flow it drives reads repository, wallet, rules and scope.
        FetchAppCheckTokenContinuation continuation = new FetchAppCheckTokenContinuation(this, null);
        j_2 flow = new j_2(continuation, 1);
        Backoff backoff = new Backoff(3, null, 8);
        TransformingFlow transformed = new TransformingFlow(28, flow, backoff);
        // The cast requires apiClient.primary to be a ProfileHelper; any other type throws
        // ClassCastException here.
        m_2 offers = Y_2.v(((ProfileHelper) apiClient.primary).buildTokenFlow(), new SuspendedQueryWorker(13, null, apiClient));
        VoucherSuspendLambda voucher = new VoucherSuspendLambda(7, null, this);
        // Until the combined flow emits, state holds this UiState with empty strings.
        state = Y_2.u(new OfferFlow(offers, transformed, voucher, 2), W_2.l(this), b0_2.a(2, 5000L), new UiState("", "", "", true, false));
    }
}
