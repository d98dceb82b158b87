/*
 * The clear icon is the right compound drawable, shown only while the field has focus, holds text
 * and clearing is enabled. Focus changes, text changes and setClearEnabled all recompute it
 * through setClearDrawableVisible. A tap released over the right padding area where the icon is
 * drawn empties the text. All three TextWatcher callbacks are forwarded to an optional
 * ICustomTextWatcher.
 */
package com.ixrono.app.ui.wight;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right while it has focus and text; tapping the icon empties
 * the field. The icon is the layout's drawableRight, or the system clear icon when there is none.
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;
    private boolean clearEnabled = true;
    private ICustomTextWatcher customTextWatcher;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable; it is kept in a field here before being hidden, so the
        // layout's icon can be shown again later.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables draws with a drawable's own bounds, so the fallback icon is
            // given a square one text line high.
            clearDrawable.setBounds(0, 0, getLineHeight(), getLineHeight());
        }
        setClearDrawableVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (customTextWatcher != null) {
                    customTextWatcher.getText(s.toString());
                    customTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changed while the field has no focus leaves the icon as it is, so text set
                // from code shows no icon until focus arrives.
                if (hasFocus()) {
                    setClearDrawableVisible(s.length() > 0);
                }
                if (customTextWatcher != null) {
                    customTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (customTextWatcher != null) {
                    customTextWatcher.afterTextChanged(s);
                }
            }
        });
    }

    public void setClearDrawableVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one; clearEnabled
        // false hides the icon whatever visible says.
        setCompoundDrawables(d[0], d[1], visible && clearEnabled ? clearDrawable : null, d[3]);
    }

    public void setClearEnabled(boolean enabled) {
        clearEnabled = enabled;
        setClearDrawableVisible(hasFocus() && length() > 0);
    }

    public void setICustomTextWatcher(ICustomTextWatcher watcher) {
        customTextWatcher = watcher;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearDrawableVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from where the right padding area begins to the view's own right
        // padding, e.g. width 400, total right padding 60 and padding 10 give x from 340 to 390.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            // setText fires onTextChanged, which hides the icon; the event still goes to super so
            // normal cursor handling runs.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    /**
     * Text change callbacks; getText receives the text as it was before each change.
     */
    public interface ICustomTextWatcher {
        void getText(String text);

        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
