/*
 * Small working replacement for com.bilgetech.widgets.ui.toolbar.SimpleToolbarLayout (the
 * bilgetech library is not served): a bar with a back button (ibBack) and a title.
 */
package com.bilgetech.widgets.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilgetech.widgets.R;

public class SimpleToolbarLayout extends LinearLayout {

    private final TextView tvTitle;

    public SimpleToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        final Button ibBack = new Button(context);
        ibBack.setId(R.id.ibBack);
        ibBack.setText("Back");
        addView(ibBack);
        tvTitle = new TextView(context);
        addView(tvTitle);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
