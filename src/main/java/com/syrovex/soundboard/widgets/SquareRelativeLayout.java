/*
 * A layout for cells that keep a square shape.
 */
package com.syrovex.soundboard.widgets;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout as tall as it is wide.
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height makes the height follow the width: a 300-pixel-wide
        // cell measures 300 by 300, and the parent's height limit is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
