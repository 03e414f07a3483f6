/*
 * Six-slot code entry in which one EditText receives keystrokes and pastes, each change is moved
 * into the codes list, and the box is emptied again. updateCodeViews copies the list into the six
 * TextViews and then tells the OnInputListener whether all six are filled. The delete key drops
 * the last entry, and clearCode empties the slots and the list together. codes is the one piece of
 * state that every handler reads and writes, and it is capped at six entries.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.R;

public class PhoneCode extends RelativeLayout {
    private EditText inputEdit;

    private Context context;
    private InputMethodManager inputMethodManager;

    /**
     * Holds one string per entered character in entry order; neither input path grows it past six.
     */
    private List<String> codes = new ArrayList();

    private TextView codeView1;
    private TextView codeView2;
    private TextView codeView3;
    private TextView codeView4;
    private TextView codeView5;
    private TextView codeView6;

    private OnInputListener inputListener;

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    private void init() {
        this.inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.common_phone_code, this);
        this.bindViews(rootView);
        this.bindListeners();
    }

    private void bindListeners() {
        this.inputEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    // Emptying the box re-enters this watcher with empty text, which the length
                    // check ignores, so the box is cleared between inputs.
                    inputEdit.setText("");
                    // Once six entries are held, further input is still wiped from the box but
                    // dropped.
                    if (codes.size() < 6) {
                        // Whitespace is trimmed before the text is split into single characters.
                        String code = s.toString().trim();
                        if (code.length() >= 6) {
                            // For a paste of six or more characters the whole list is replaced
                            // with its first six characters, one entry each.
                            List<String> strList = Arrays.asList(code.split(""));
                            codes = new ArrayList(strList);
                            if (codes != null && codes.size() > 6) {
                                // Example: pasting 12345678 yields eight entries, cut here to 1,
                                // 2, 3, 4, 5, 6.
                                codes = new ArrayList(codes.subList(0, 6));
                            }
                        } else {
                            // Shorter input takes one entry per character, up to six in all.
                            for (String c : code.split("")) {
                                // Example: with five entries held, pasting 789 adds only 7.
                                if (codes.size() < 6) codes.add(c);
                            }
                        }

                        updateCodeViews();
                    }
                }
            }
        });
        this.inputEdit.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming the delete key's ACTION_DOWN removes the last entry once per press.
                if (codes != null && codes.size() > 0 && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    codes.remove(codes.size() - 1);
                    updateCodeViews();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void bindViews(View rootView) {
        this.codeView1 = rootView.findViewById(R.id.tv_code1);
        this.codeView2 = rootView.findViewById(R.id.tv_code2);
        this.codeView3 = rootView.findViewById(R.id.tv_code3);
        this.codeView4 = rootView.findViewById(R.id.tv_code4);
        this.codeView5 = rootView.findViewById(R.id.tv_code5);
        this.codeView6 = rootView.findViewById(R.id.tv_code6);
        this.inputEdit = rootView.findViewById(R.id.et_code);
        // Focus goes to the box at once so typing reaches it without a tap.
        this.inputEdit.requestFocus();
        this.inputEdit.setLongClickable(true);
    }

    private void updateCodeViews() {
        // Slots past the list's end are blanked, so after a delete the freed slot shows empty.
        String code1 = this.codes.size() >= 1 ? this.codes.get(0) : "";
        String code2 = this.codes.size() >= 2 ? this.codes.get(1) : "";
        String code3 = this.codes.size() >= 3 ? this.codes.get(2) : "";
        String code4 = this.codes.size() >= 4 ? this.codes.get(3) : "";
        String code5 = this.codes.size() >= 5 ? this.codes.get(4) : "";
        String code6 = this.codes.size() >= 6 ? this.codes.get(5) : "";
        this.codeView1.setText(code1);
        this.codeView2.setText(code2);
        this.codeView3.setText(code3);
        this.codeView4.setText(code4);
        this.codeView5.setText(code5);
        this.codeView6.setText(code6);
        this.notifyInputListener();
    }

    private void notifyInputListener() {
        if (this.inputListener != null) {
            // Only exactly six entries count as complete; any other change, including a delete
            // from six, reports incomplete.
            if (this.codes.size() == 6) {
                this.inputListener.onInputComplete(this.getPhoneCode());
            } else {
                this.inputListener.onInputIncomplete();
            }
        }

    }

    public String getPhoneCode() {
        StringBuilder code = new StringBuilder();

        for (String s : this.codes) {
            code.append(s);
        }

        return code.toString();
    }

    /**
     * Unlike updateCodeViews, this doesn't call the listener; the setText on the box re-enters the
     * watcher with empty text, which is ignored.
     */
    public void clearCode() {
        this.codeView1.setText("");
        this.codeView2.setText("");
        this.codeView3.setText("");
        this.codeView4.setText("");
        this.codeView5.setText("");
        this.codeView6.setText("");
        this.codes.clear();
        this.inputEdit.setText("");
    }

    public void showKeyboard() {
        if (this.inputMethodManager != null && this.inputEdit != null) {
            // The request is posted through the box's message queue and runs 1500 ms later on the
            // UI thread, not at call time.
            this.inputEdit.postDelayed(new Runnable() {
                public void run() {
                    PhoneCode.this.inputMethodManager.showSoftInput(PhoneCode.this.inputEdit, 0);
                }
            }, 1500L);
        }

    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface OnInputListener {
        void onInputComplete(String code);

        void onInputIncomplete();
    }
}
