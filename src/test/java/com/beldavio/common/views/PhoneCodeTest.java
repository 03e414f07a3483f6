/*
 * Checks that PhoneCode, built in code with no attributes, copies digits typed one at a time into
 * its six boxes. It must report the full code once, when the sixth digit arrives.
 */
package com.beldavio.common.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneCodeTest {

    @Test
    public void codeTypedIntoItsLayoutShowsDigitByDigitAndCompletesAtSix() {
        Context context = RuntimeEnvironment.getApplication();
        // A null AttributeSet is the in-code construction path.
        PhoneCode phoneCode = new PhoneCode(context, null);
        List<String> completed = new ArrayList<>();
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onInputComplete(String code) {
                completed.add(code);
            }

            @Override
            public void onInputIncomplete() {
            }
        });
        EditText input = phoneCode.findViewById(R.id.et_code);
        // Each setText carries a single digit, replacing the last, so the view must collect the
        // code across calls.
        for (char digit : "123456".toCharArray()) {
            input.setText(String.valueOf(digit));
        }

        assertEquals("1", ((TextView) phoneCode.findViewById(R.id.tv_code1)).getText().toString());
        assertEquals("6", ((TextView) phoneCode.findViewById(R.id.tv_code6)).getText().toString());
        assertEquals("123456", phoneCode.getPhoneCode());
        // Exactly one completion, 123456, means none fired for the first five digits.
        assertEquals(List.of("123456"), completed);
    }
}
