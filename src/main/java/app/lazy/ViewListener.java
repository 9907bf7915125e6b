/*
 * Callback that receives a view and a boolean; each implementer decides what the flag means.
 */
package app.lazy;

import android.view.View;

public interface ViewListener {

    void onViewStateChanged(View view, boolean state);
}
