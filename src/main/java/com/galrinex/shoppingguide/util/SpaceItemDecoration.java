package com.galrinex.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrinex.shoppingguide.util.common.DensityUtil;

/**
 * Space between the rows of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /** A vertical list: the space goes below each row. */
    public static final int TYPE_LINEAR_VERTICAL = 10010;

    private final int type;
    private final int spaceDp;

    /**
     * spaceDp is turned into pixels per row, at that view's density.
     */
    public SpaceItemDecoration(int type, int spaceDp) {
        this.type = type;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other type leaves the offsets at zero, so no space is added.
        if (type == TYPE_LINEAR_VERTICAL) {
            // Every row gets the space, the last one too. For example, 8dp at density 3 is 24px.
            outRect.bottom = DensityUtil.dp2px(view.getContext(), spaceDp);
        }
    }
}
