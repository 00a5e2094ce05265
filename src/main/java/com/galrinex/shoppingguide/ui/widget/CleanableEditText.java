/*
 * Shows a clear icon at the right end of the edit box only while it holds text, and empties the
 * box when a tap ends on that icon. A text watcher sets or removes the right compound drawable on
 * each change. onTouchEvent checks that same drawable slot to see whether the icon is showing
 * before it clears.
 */
package com.galrinex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app745799.R;

/**
 * An edit box with a clear control at its right end, shown while it holds text; tapping the
 * control empties the box.
 */
public class CleanableEditText extends EditText {

    private final Drawable clear;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(R.drawable.icon_edit_clear);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The box starts with no icon; the watcher shows it on the first change that leaves text.
        showClear(false);
    }

    private void showClear(boolean shown) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, shown ? clear : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable, so a hidden icon never clears. The hit area is the icon's
        // width just left of the right padding: with width 600, padding 20 and icon 40, an up at x
        // of 540 or more clears the box.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
