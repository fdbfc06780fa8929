/*
 * Small working replacement for com.bilgetech.widgets.ui.imageview.SquareImageView (the bilgetech
 * library is not served): an image view as tall as it is wide that loads its image with Picasso.
 */
package com.bilgetech.widgets.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void loadImage(String url) {
        Picasso.with(getContext()).load(url).into(this);
    }
}
