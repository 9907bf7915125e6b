package app.adapter2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import profile.ProfileHelper;
import app.shoppinglist.ShoppingList;
import app.suggestions.ListDao;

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

    /** The repository; callers read it under this name. */
    public ProfileHelper getRepository() {
        return holder;
    }

    public Flow buildState() {
        ListDao dao = (ListDao) this.holder.listDao;
        // The screen state follows the user's active list.
        return dao.observeActiveList();
    }

    public Object dispatchRequest(ShoppingList list, Continuation continuation) {
        // Kind 1 resolves the stored list; every other kind makes the list the active one.
        if (kind == 1) {
            ListDao dao = (ListDao) this.holder.listDao;
            // getClass() only forces a null check on dao before it is handed to the worker.
            dao.getClass();
            // Runs on the IO dispatcher and returns its result or the suspension marker straight
            // to the caller.
            // The list as stored, or null once it is gone.
            return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> dao.findList(list.getUuid(), (Continuation) c), continuation);
        }
        ListDao dao = (ListDao) this.holder.listDao;
        dao.getClass();
        // Makes the list the active one.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> dao.setActiveList(list, (Continuation) c), continuation);
    }

    public Flow<java.util.List<ShoppingList>> observeItems() {
        ListDao dao = (ListDao) this.holder.listDao;
        // The lists the user belongs to.
        return dao.observeLists();
    }
}
