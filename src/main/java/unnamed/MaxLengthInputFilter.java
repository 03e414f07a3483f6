/*
 * Limits the length of edited text: an Android InputFilter that cuts each insertion down to the
 * room left under maxLength and shows a toast whenever input is cut, using the custom message if
 * one was given and otherwise the formatted default string.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.beldavio.base.base.BaseApplication;

public class MaxLengthInputFilter implements InputFilter {
    private int maxLength;
    private String message;

    public MaxLengthInputFilter(int max) {
        maxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
        // Room left is the limit minus the text that survives the edit; e.g. limit 10, current
        // length 8 and 2 characters being replaced leave 10 - 6 = 4.
        int remainLength = maxLength - (dest.length() - (dend - dstart));
        if(remainLength < end-start) {
            if(TextUtils.isEmpty(message)){
                ToastUtils.show(BaseApplication.getInstance(), String.format(BaseApplication.getInstance().getResources().getString(R.string.common_length_limit), String.valueOf(maxLength)));
            }else {
                ToastUtils.show(BaseApplication.getInstance(), message);
            }
        }
        // Returning the empty string rejects the whole insertion.
        if (remainLength <= 0) {
            return "";
        }
        // Returning null keeps the input unchanged; otherwise only the first remainLength
        // characters are kept.
        if (remainLength >= end - start) {
            return null;
        } else {
            return source.subSequence(start, start + remainLength);
        }
    }

    public MaxLengthInputFilter(int max,String message) {
        maxLength = max;
        this.message=message;
    }
}
