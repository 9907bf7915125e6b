/*
 * Callbacks a quantity control fires on increase, decrease and removal; increase also passes the
 * decrease button and its clickable area.
 */
package com.mineto.digital.msco.core.views.quantity;

import android.view.View;
import android.widget.ImageView;

public interface CartQuantityLayoutListener {
    void onIncreaseClick(ImageView increaseImageButton, View decreaseClickableArea, View decreasingImageButton);

    void onDecreaseClick(ImageView decreasingImageButton);

    void onRemove();
}
