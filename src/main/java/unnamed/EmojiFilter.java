/*
 * InputFilter that rejects an entire edit when any inserted char is a surrogate or an
 * OTHER_SYMBOL.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情：输入中含有表情字符时丢弃本次输入
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                // An empty result replaces the inserted text with nothing; returning null keeps
                // the text unchanged.
                return "";
            }
        }
        return null;
    }
}
