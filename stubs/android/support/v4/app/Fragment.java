/*
 * Stand-in for the support library's Fragment (com.android.support:support-fragment), which this
 * androidx app does not use. arouter-compiler 1.5.2 looks this type up by name for every @Route and
 * fails when it is missing; nothing in the app extends or calls it.
 */
package android.support.v4.app;

public class Fragment {
}
