/*
 * Stand-in for LoadSir (com.kingja.loadsir, not served by any registry here).
 * It holds only the members this app calls.
 */
package com.kingja.loadsir.callback;

/**
 * The state "content": showing it shows the registered target itself, as showSuccess does; it has
 * no page of its own.
 */
public class SuccessCallback extends Callback {

    @Override
    public int onCreateView() {
        return 0;
    }
}
