/*
 * Holds a list footer that bind switches between a loading spinner and a reminder text.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;

/**
 * 列表底部：加载中或已到底部
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * The only state value that shows the spinner; any other value hides it.
     */
    public static final int STATE_LOADING = 1;

    private Activity activity;
    private ProgressBar progressBar;
    private TextView remindText;

    public FooterViewHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
        // Looked up once here, so bind, run on every rebind, does no view lookups.
        progressBar = (ProgressBar) view.findViewById(R.id.progress_load_footer);
        remindText = (TextView) view.findViewById(R.id.tv_load_footer_remind);
    }

    /**
     * The progress shows only while loading; an empty remind shows the end-of-list text.
     */
    public void bind(int state, String remind) {
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        // Null counts as empty here too and falls back to the same end text.
        remindText.setText(TextUtils.isEmpty(remind) ? activity.getString(R.string.load_footer_end) : remind);
    }
}
