/*
 * Drives the patient screens as Robolectric activities against a local BackendServer, logged in as
 * a doctor with patients. setUp starts the server, points HttpClient at it, logs in and stores the
 * token and an approved status, and each test then builds one activity and waits on the network
 * with HttpLayerTest.await. The helpers walk the view tree for visible text, force a RecyclerView
 * through measure and layout so view holders exist to click, and build drug beans for intent
 * extras. The tests cover searching and resolving a risk warning, the timeout page, field checks
 * when adding a patient, picking and confirming drugs, drug search and patient details.
 */
package com.beldavio.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldavio.base.base.AppStart;
import com.beldavio.patient.R;
import com.beldavio.patient.adapter.PatientAdapter;
import com.beldavio.patient.entity.response.DrugsListEntity.DrugsListBean;
import com.beldavio.patient.ui.add.PatientAddStepOneActivity;
import com.beldavio.patient.ui.search.PatientSearchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;

/** The patient screens against the backend replacement, as doctor 13800000002 (approved, with patients). */
@RunWith(RobolectricTestRunner.class)
public class PatientScreensTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        app = AppStart.started();
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, "13800000002"));
        // as login stores it: the login interceptor lets an approved doctor (status 2) through
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Advances the main looper's clock so that work posted with a delay of up to millis runs; the
     * searches below wait 500 ms after text changes before awaiting results.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether a shown view under the activity's window has this text. */
    private static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that returns at the first match. A view counts only if it is a TextView
     * that isShown, which means it and all its ancestors are visible, and whose text equals the
     * target exactly; any other view that is not a ViewGroup gives false.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Without a measure and layout pass a Robolectric RecyclerView creates no item views, so
     * findViewHolderForAdapterPosition would return null; a fixed 1080 by 1920 exact size makes it
     * bind the visible rows.
     */
    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /**
     * id and drugId are both set to the same value.
     */
    private static DrugsListBean drug(String id, String name, String type) {
        DrugsListBean bean = new DrugsListBean();
        bean.setId(id);
        bean.setDrugId(id);
        bean.setDrugName(name);
        bean.setType(type);
        return bean;
    }

    @Test
    public void searchListsFiltersAndResolvesARiskWarning() throws Exception {
        PatientSearchActivity activity = Robolectric.buildActivity(PatientSearchActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        PatientAdapter adapter = (PatientAdapter) rv.getAdapter();
        // The logged-in doctor starts with five patients in the unfiltered list.
        HttpLayerTest.await(() -> adapter.getData().size() == 5);

        EditText input = activity.getWindow().getDecorView().findViewById(unnamed.R.id.common_title_search_input);
        // A one-character name filter narrows the list to exactly one patient.
        input.setText("赵");
        idleFor(500);
        HttpLayerTest.await(() -> adapter.getData().size() == 1);
        assertEquals("赵强", adapter.getData().get(0).getName());

        layOut(rv);
        // Tapping the risk warning of the only row resolves it, and the await below waits until
        // that patient's warning list is empty.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRiskWarning).performClick();
        HttpLayerTest.await(() -> adapter.getData().get(0).getPhqWarnVOList().isEmpty());
        // The latest dialog at this point is the warning reminder opened by the tap.
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(showsText(warning.getWindow().getDecorView(), app.getString(R.string.patient_risk_warning_reminder)));
        // contacting the patient after the warning was resolved still reaches the phone read when it opened
        warning.findViewById(unnamed.R.id.tvDialogConfirm).performClick();
        // Confirm opens a new dialog, now the latest, which must still show the patient's phone
        // number.
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13900000001"));

        // A name that matches no patient must bring up the search screen's no-result text.
        input.setText("没有这个人");
        idleFor(500);
        HttpLayerTest.await(() -> showsText(activity, app.getString(unnamed.R.string.base_search_no_result)));
    }

    @Test
    public void aFailedFirstLoadShowsTheTimeoutPage() throws Exception {
        // Stopping the server before the activity is built makes its first list request fail,
        // which has to show the network timeout page.
        server.stop();
        PatientSearchActivity activity = Robolectric.buildActivity(PatientSearchActivity.class).setup().get();
        HttpLayerTest.await(() -> showsText(activity, app.getString(unnamed.R.string.base_network_timeout)));
    }

    @Test
    public void addStepOneChecksEachFieldThenAddsThePatient() throws Exception {
        PatientAddStepOneActivity activity = Robolectric.buildActivity(PatientAddStepOneActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.etName), phone = activity.findViewById(R.id.etPhone);
        View confirm = activity.findViewById(R.id.tvConfirmLeft);

        // With both fields empty the name is checked first, so its toast appears.
        confirm.performClick();
        assertEquals(app.getString(R.string.patient_please_enter_patient_name), ShadowToast.getTextOfLatestToast());
        // The 14-character name is cut to 10 characters, showing that the field limits its length.
        name.setText("新患者的名字太长了超出十个字");
        assertEquals(10, name.getText().length());
        name.setText("李雷");
        // Each confirm click below is preceded by 600 ms of looper time.
        idleFor(600);
        confirm.performClick();
        assertEquals(app.getString(R.string.mycommon_please_enter_patient_phone), ShadowToast.getTextOfLatestToast());
        // Five digits is not a valid number, so the toast changes to the correct-phone message.
        phone.setText("12345");
        idleFor(600);
        confirm.performClick();
        assertEquals(app.getString(R.string.patient_please_enter_correct_phone_number), ShadowToast.getTextOfLatestToast());

        phone.setText("13912345678");
        activity.findViewById(R.id.tvSexWomen).performClick();
        idleFor(600);
        confirm.performClick();
        // A valid name, phone and sex lead to the add request, and the screen finishes once it
        // succeeds.
        HttpLayerTest.await(activity::isFinishing);
        assertEquals(app.getString(R.string.patient_add_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drugsListPicksConfirmsAndAddsFromSearch() throws Exception {
        // One drug is preselected through the selectedDrugsList extra, beside the diseaseId the
        // list loads for.
        ArrayList<DrugsListBean> before = new ArrayList<>();
        before.add(drug("3001", "顺铂", "化疗药物"));
        Intent intent = new Intent(app, DrugsListActivity.class).putExtra("diseaseId", "1")
                .putParcelableArrayListExtra("selectedDrugsList", before);
        DrugsListActivity activity = Robolectric.buildActivity(DrugsListActivity.class, intent).setup().get();
        RecyclerView right = activity.findViewById(R.id.rvRight);
        // The right-hand list for disease 1 holds three drugs once loaded; confirm stays disabled
        // even with the preselected drug.
        HttpLayerTest.await(() -> right.getAdapter().getItemCount() == 3);
        layOut(right);
        View confirm = activity.findViewById(R.id.tvConfirm);
        assertFalse(confirm.isEnabled());

        // Tapping row 0 only raises the patient_medicine_added toast, while tapping row 1 enables
        // confirm and sets the selected count to 1.
        right.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(app.getString(R.string.patient_medicine_added), ShadowToast.getTextOfLatestToast());
        right.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(confirm.isEnabled());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvSelectedNumber)).getText().toString());

        // the search screen hands back a drug of another category
        idleFor(600);
        // The title's search text starts PatientDrugsSearchActivity for a result, and
        // receiveResult then plays back a drug from another category under the data extra.
        activity.getMTitleView().getSearchText().performClick();
        HttpLayerTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PatientDrugsSearchActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("data", drug("3011", "吉非替尼", "靶向药物")));
        assertEquals(app.getString(R.string.patient_medicine_add_success), ShadowToast.getTextOfLatestToast());
        // The drug from search raises the selected count from 1 to 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvSelectedNumber)).getText().toString());

        idleFor(600);
        confirm.performClick();
        HttpLayerTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent toConfirm = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DrugsConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        // The confirm screen is built from the very intent the list started; its confirm returns
        // both drugs under data.
        DrugsConfirmActivity confirmScreen = Robolectric.buildActivity(DrugsConfirmActivity.class, toConfirm).setup().get();
        confirmScreen.findViewById(R.id.tvConfirm).performClick();
        Intent picked = shadowOf(confirmScreen).getResultIntent();
        List<DrugsListBean> data = picked.getParcelableArrayListExtra("data");
        assertEquals(2, data.size());

        // Feeding that result back finishes the list screen, which passes the two drugs on in its
        // own result.
        shadowOf(activity).receiveResult(toConfirm, Activity.RESULT_OK, picked);
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultIntent().getParcelableArrayListExtra("data").size());
    }

    @Test
    public void drugSearchReturnsThePickedDrug() throws Exception {
        Intent intent = new Intent(app, PatientDrugsSearchActivity.class).putExtra("diseaseId", "1");
        PatientDrugsSearchActivity activity = Robolectric.buildActivity(PatientDrugsSearchActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The unfiltered search for disease 1 shows six drugs, and the filter text below leaves
        // two.
        HttpLayerTest.await(() -> rv.getAdapter().getItemCount() == 6);
        ((EditText) activity.getWindow().getDecorView().findViewById(unnamed.R.id.common_title_search_input)).setText("替尼");
        idleFor(500);
        HttpLayerTest.await(() -> rv.getAdapter().getItemCount() == 2);
        layOut(rv);
        // Tapping row 1 sets that drug as the data result extra and finishes the screen.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        DrugsListBean bean = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        assertEquals("奥希替尼", bean.getDrugName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailsShowThePatientOfTheRow() throws Exception {
        List<String> ids = new ArrayList<>();
        // The patient id is looked up through the ViewModel directly; the observer records the id
        // of the first patient in each list it receives.
        com.beldavio.patient.viewmodel.PatientSearchViewModel vm = new com.beldavio.patient.viewmodel.PatientSearchViewModel();
        vm.getPatientListInfo().observeForever(list -> ids.add(list.get(0).getId()));
        vm.getPatientList(1, 20, "钱丽", "2");
        HttpLayerTest.await(() -> !ids.isEmpty());

        // The details screen loads the patient from the patientId extra and must show its name and
        // its phone line.
        Intent intent = new Intent(app, PatientDetailsActivity.class).putExtra("patientId", ids.get(0));
        PatientDetailsActivity activity = Robolectric.buildActivity(PatientDetailsActivity.class, intent).setup().get();
        HttpLayerTest.await(() -> showsText(activity, "钱丽"));
        assertNotNull(activity.findViewById(R.id.tvPhone));
        assertTrue(showsText(activity, "手机号：13900000002"));
    }
}
