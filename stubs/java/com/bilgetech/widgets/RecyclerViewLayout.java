/*
 * Small working replacement for com.bilgetech.widgets.RecyclerViewLayout (the bilgetech library is
 * not served): a RecyclerView inside a SwipeRefreshLayout, shown in the DATA state, and a text in
 * its place for LOADING and EMPTY. A refresh ends when the adapter's data changes or a state is set.
 */
package com.bilgetech.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RecyclerViewLayout extends FrameLayout {

    public enum State { LOADING, EMPTY, DATA }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final TextView tvState;
    private State currentState;

    public RecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.addView(recyclerView);
        addView(swipeRefreshLayout);
        tvState = new TextView(context);
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setCurrentState(State.DATA);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setDataAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void setSwipeable(boolean swipeable) {
        swipeRefreshLayout.setEnabled(swipeable);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public State getCurrentState() {
        return currentState;
    }

    /**
     * The pull stays possible in every state, so an empty list can be fetched again.
     */
    public void setCurrentState(State state) {
        currentState = state;
        recyclerView.setVisibility(state == State.DATA ? VISIBLE : GONE);
        tvState.setText(state == State.LOADING ? "Loading…" : "Nothing here yet");
        tvState.setVisibility(state == State.DATA ? GONE : VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
