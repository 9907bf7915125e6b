package app.adapter2;

import kotlin.coroutines.Continuation;

import links.DynamicLinksHandler;
import app.mapping.CoroutineLambda;
import mapping.MappingFlow;
import app.mapping.SuspendedQueryWorker;
import ni.H_2;
import ni.Q_2;
import profile.ProfileHelper;
import qi.Y_2;
import app.shoppinglist.ShoppingList;
import app.suggestions.FilteredFlow;
import app.suggestions.ListDao;
import suggestions.SuggestionsSaver;
import suggestions.SuggestionsWorker;

/**
 * Builds flows and requests from the list DAO held by the helper; kind selects which worker
 * dispatchRequest uses.
 */
public final class ScreenModelFactory {
    public final int kind;
    public final ProfileHelper holder;

    public ScreenModelFactory(ProfileHelper holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    public FilteredFlow buildState() {
        ListDao dao = (ListDao) this.holder.listDao;
        DynamicLinksHandler handler = dao.handler;
        // Chains the profile stream into a query worker, so the screen state updates whenever the
        // profile changes.
        ri.m_2 source = Y_2.v(((ProfileHelper) handler.profile).observeProfile(), new SuspendedQueryWorker(9, null, handler));
        ri.m_2 transformed = Y_2.v(new MappingFlow(source, 4), new CoroutineLambda(3, null, 3));
        return new FilteredFlow(transformed, dao, 0);
    }

    public Object dispatchRequest(ShoppingList list, Continuation continuation) {
        // Kind 1 runs SuggestionsWorker; every other kind falls through to SuggestionsSaver.
        if (kind == 1) {
            ListDao dao = (ListDao) this.holder.listDao;
            // getClass() only forces a null check on dao before it is handed to the worker.
            dao.getClass();
            // Runs the worker under Q_2.b and returns its result or the suspension marker straight
            // to the caller.
            return H_2.N(Q_2.b, new SuggestionsWorker(null, dao, list), continuation);
        }
        ListDao dao = (ListDao) this.holder.listDao;
        dao.getClass();
        return H_2.N(Q_2.b, new SuggestionsSaver(null, dao, list), continuation);
    }

    public ri.m_2 observeItems() {
        ListDao dao = (ListDao) this.holder.listDao;
        return Y_2.v(dao.store.observe(), new SuspendedQueryWorker(2, null, dao));
    }
}
