/*
 * Checks that each dialog builder reports a button tap to its listener exactly once and then
 * closes. The tap helper lets a test show a dialog that writes into a fresh list, clicks one view
 * in the newest dialog, runs the main looper and asserts the dialog is gone. Most tests show the
 * same dialog twice, tapping cancel and then confirm, and expect false and true; the bottom-select
 * test clicks an item row directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.beldavio.common.views.dialog.PromptDialog;
import com.beldavio.common.views.dialog.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The dialogs report confirm as true and cancel as false, once, and then close. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit makes a new test-class instance per test method, so each test gets its own activity to
     * host the dialogs.
     */
    private final FragmentActivity activity =
            Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** Shows the dialog that show builds, taps the view id in it, returns what was reported. */
    private List<Object> tap(int id, Consumer<List<Object>> show) {
        // show must build and show one dialog feeding results, so the latest dialog is the one
        // just built.
        List<Object> results = new ArrayList<>();
        show.accept(results);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Idling the main looper lets any dismissal posted by the click run before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return results;
    }

    @Test
    public void confirmDialogReportsCancelAndConfirmApart() {
        Consumer<List<Object>> show = out -> new ConfirmDialog.ConfirmDialogBuilder(activity)
                .setMessage("您的资质还未完善，请先完善资质").setConfirmText("去完善").setCancelText("取消")
                .setListener(out::add).show();
        // Each tap call shows a new dialog, and a single-element list proves the tap was reported
        // once and with the right value.
        assertEquals(Collections.singletonList(false), tap(R.id.tvDialogCancel, show));
        assertEquals(Collections.singletonList(true), tap(R.id.tvDialogConfirm, show));
    }

    @Test
    public void notificationDialogReportsCancelAndConfirmApart() {
        // Only onResult is recorded; onClick is left empty, so this test checks the result
        // callback alone.
        Consumer<List<Object>> show = out -> new NotificationDialog.NotificationDialogBuilder(activity)
                .setContent("检测到您没有打开通知权限，是否去打开")
                .setListener(new NotificationDialog.NotificationDialogListener() {
                    @Override
                    public void onResult(boolean confirm) {
                        out.add(confirm);
                    }

                    @Override
                    public void onClick(boolean clickSure) {
                    }
                }).show();
        assertEquals(Collections.singletonList(false), tap(R.id.tvDialogCancel, show));
        assertEquals(Collections.singletonList(true), tap(R.id.tvDialogConfirm, show));
    }

    @Test
    public void simpleDialogCancelReportsFalse() {
        assertEquals(Collections.singletonList(false), tap(R.id.tvDialogCancel, out ->
                new SimpleDialog.ConfirmDialogBuilder(activity).setMessage("是否清除全部缓存数据")
                        .setCallback(out::add).show()));
    }

    @Test
    public void promptDialogCancelReportsFalse() {
        assertEquals(Collections.singletonList(false), tap(R.id.tvDialogCancel, out ->
                new PromptDialog.NotificationDialogBuilder(activity).setCancelable(false).setContent("c")
                        .setConfirmText("继续注销").setCancelText("取消").setSelectCallBack(out::add).show()));
    }

    @Test
    public void clickShortDialogLeftButtonReportsFalse() {
        // With the left button visible, it is the view with id tvDialogCancel and reports false.
        assertEquals(Collections.singletonList(false), tap(R.id.tvDialogCancel, out ->
                new ClickShortDialog.ClickShortDialogBuilder(activity).setShowButtonLeftVisibility(true)
                        .setShowButtonTypeTwo(true).setLeftText("取消").setRightText("呼叫")
                        .setMessage("客服电话").setCallback(out::add).show()));
    }

    @Test
    public void bottomSelectDialogReturnsTheTappedItemAndItsPosition() {
        List<Object> results = new ArrayList<>();
        // The cast gives the two-argument lambda SelectCallback as its target type.
        new BottomSelectDialog.BottomSelectDialogBuilder(activity)
                .setDataList(Arrays.asList("+86 中国", "+852 中国香港"))
                .setSelectCallback((BottomSelectDialog.SelectCallback) (data, position) -> {
                    results.add(data);
                    results.add(position);
                }).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.llDialogItems)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("+852 中国香港", 1), results);
        // The looper is not idled here, so the dialog must already be closed when the click
        // returns.
        assertFalse(dialog.isShowing());
    }
}
