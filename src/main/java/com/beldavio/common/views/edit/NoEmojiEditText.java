/*
 * EditText that installs a pattern-based InputFilter at construction, discarding any insertion
 * that contains a character outside its allowed set. Each constructor installs that filter after
 * super. applyEmojiFilter and setMaxLengthFilter later replace the whole filter list with one
 * built on EmojiFilter.
 */
package com.beldavio.common.views.edit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

import unnamed.EmojiFilter;

/**
 * Description: 输入时不能输入表情
 **/

public class NoEmojiEditText extends AppCompatEditText {

    private String text;
    private boolean filterEnabled;
    private int maxLength;
    private Context context;

    /**
     * 限制Emoji
     */
    public InputFilter emojiFilter = new InputFilter() {
        /**
         * 匹配允许字符集之外的任意字符，匹配到时丢弃本次输入
         */
        public Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");
        // Returning "" rejects the entire inserted chunk, not just the offending characters, while
        // returning null accepts the input unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (pattern.matcher(source).find()) {
                return "";
            }
            return null;
        }
    };

    public NoEmojiEditText(Context context) {
        super(context);
        this.context = context;
        initTextWatcher();
        // setFilters replaces any filters from XML attributes, so those no longer apply.
        setFilters(new InputFilter[]{emojiFilter});
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTextWatcher();
        setFilters(new InputFilter[]{emojiFilter});
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTextWatcher();
        setFilters(new InputFilter[]{emojiFilter});
    }

    private void initTextWatcher() {

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 应用输入限制
     */
    public void applyEmojiFilter() {
        // Replaces the filter array, so emojiFilter stops applying and only EmojiFilter runs. Any
        // length limit set before is dropped too.
        this.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    /**
     * 阻止输入长度大于指定值
     *
     * @param maxLength 最大长度
     */
    public void setMaxLengthFilter(int maxLength) {
        // LengthFilter runs first and trims the insertion to the space left, then EmojiFilter sees
        // the result. For example, with max 5 and 4 characters present, pasting "abc" leaves "a".
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new EmojiFilter()});
    }
}
