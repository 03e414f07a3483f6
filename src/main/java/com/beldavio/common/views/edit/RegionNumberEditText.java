/*
 * Number field that keeps typed values inside a range. setRange stores the bounds and switches to
 * numeric input, and addRangeWatcher installs the listener that pulls values above the maximum
 * back down to it. Neither call triggers the other, so clamping needs both.
 */
package com.beldavio.common.views.edit;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Description: 限制输入的最大值
 **/

public class RegionNumberEditText extends AppCompatEditText {

    /**
     * Both are 0 until setRange is called. A value of -1 in either makes the watcher do nothing.
     */
    private int maxNum, minNum;
    private Context context;

    /**
     * The maximum comes first, then the minimum.
     */
    public void setRange(int max,int min){
        setInputType(InputType.TYPE_CLASS_NUMBER);
        maxNum = max;
        minNum = min;
    }

    public RegionNumberEditText(Context context) {
        super(context);
        this.context = context;
    }

    public RegionNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public RegionNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public static int getMinNum(RegionNumberEditText regionNumberEditText){
        return regionNumberEditText.minNum;
    }
    public static int getMaxNum(RegionNumberEditText regionNumberEditText) {
        return regionNumberEditText.maxNum;
    }

    public void addRangeWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                if (start < 0 || minNum == -1 || maxNum == -1) {
                    return;
                }
                try {
                    // The whole current text is parsed. Empty text, or a value too large for int,
                    // throws, and the exception is ignored.
                    int input = Integer.parseInt(charSequence.toString());
                    if (input > getMaxNum(RegionNumberEditText.this)) {
                        // For example, with max 100, typing 150 sets the text to "100". That
                        // setText re-enters this callback with 100, which is not above max, so it
                        // stops.
                        String num = String.valueOf(getMaxNum(RegionNumberEditText.this));
                        RegionNumberEditText.this.setText(num);
                    } else if (input < getMinNum(RegionNumberEditText.this)) {
                        String num = String.valueOf(getMinNum(RegionNumberEditText.this));
                    }

                } catch (NumberFormatException ignored) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
