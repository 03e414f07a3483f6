/*
 * EditText that shows a clear icon on its right while it is focused and holds text, and empties
 * the field when a touch is released on that icon. The view registers itself as its own focus
 * listener and text watcher, and both callbacks route visibility through setClearIconVisible.
 * Every insertion also passes specialCharFilter. Use setMyClearOnFocusChangeListener for focus
 * events, because setOnFocusChangeListener would replace the view's own handler.
 */
package com.beldavio.common.views.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

import unnamed.DensityUtil;
import unnamed.R;

/**
 * Description: 带清除按钮的edittext
 **/

public class ClearEditText extends AppCompatEditText
        implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Icon shown while clearing is possible. It comes from the XML right drawable if one is set,
     * otherwise from common_delete.
     */
    private Drawable clearIconDrawable;

    public View.OnFocusChangeListener userFocusChangeListener;
    /**
     * Last focus state reported to onFocusChange. onTextChanged toggles the icon only while this
     * is true.
     */
    private boolean hasFocus;

    /**
     * 特殊字符不能输入
     */
    public InputFilter specialCharFilter = new InputFilter() {
        /**
         * 匹配允许字符集之外的任意字符，匹配到时丢弃本次输入
         */
        public Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

        // Returning "" drops the whole inserted text and null keeps it, so a paste containing one
        // disallowed character inserts nothing. The pattern is run over all of source, not just
        // start..end.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (pattern.matcher(source).find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * 初始化view
     */
    private void initView() {

        clearIconDrawable = getCompoundDrawables()[2];
        if (clearIconDrawable == null) {
            clearIconDrawable = getResources().getDrawable(R.drawable.common_delete);
        }
        // Bounds are required because setClearIconVisible uses setCompoundDrawables, which draws
        // with the drawable's own bounds. Here they form a 20 dp square.
        clearIconDrawable.setBounds(0, 0,
                DensityUtil.dp2px(getContext(), 20F),
                DensityUtil.dp2px(getContext(), 20F)
        );
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
        // Replaces any filters set earlier, such as those from XML attributes.
        setFilters(new InputFilter[]{specialCharFilter});
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (userFocusChangeListener != null) {
            userFocusChangeListener.onFocusChange(v, hasFocus);
        }
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // 抬起位置落在右侧清除图标区域内时清空文本
                boolean touchable = event.getX() > getWidth() - getTotalPaddingRight()
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Emptying the text fires onTextChanged with length 0, which hides the icon
                    // while the field is focused.
                    this.setText("");
                }
            }
        }
        // The event still goes to super, so normal cursor and focus handling run.
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the current left, top and bottom drawables and swaps only the right one.
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIconDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    public void setMyClearOnFocusChangeListener(OnFocusChangeListener myClearOnFocusChangeListener) {
        this.userFocusChangeListener = myClearOnFocusChangeListener;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes the platform editTextStyle as the default style, so the shorter constructors keep
        // standard EditText styling.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

}
