/*
 * Drives the hospital and department search activities against a local BackendServer. The account
 * is signed in and its DoctorExamineStatus is set to 2, so routes are not held back. The tests
 * check the first unfiltered load, filtering through the title's search field, the empty state,
 * and the tapped row returned as the activity result. Each list change is awaited, because the
 * data arrives from the server off the main thread.
 */
package com.beldavio.login.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldavio.base.base.AppStart;
import com.beldavio.common.entity.DepartmentEntity;
import com.beldavio.common.entity.HospitalEntity;
import com.beldavio.common.views.impl.TitleView;
import com.beldavio.login.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;

/** The hospital and department search pages against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SearchPagesTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        AppStart.started();
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, "13800000001"));
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Reaches the search field through the activity's title view. The casts need the activity to
     * be a KBaseActivity whose title view is a TitleView, which holds for both search pages used
     * here.
     */
    private static EditText input(Activity activity) {
        return ((TitleView) ((com.beldavio.common.activity.KBaseActivity) activity).getMTitleView()).getSearchInput();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so it is given an
     * exact 1080 by 1920 layout first. Without this, findViewHolderForAdapterPosition would return
     * null even for position 0.
     */
    private static void tap(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void hospitalSearchLoadsFiltersShowsEmptyAndReturnsTheTappedRow() throws Exception {
        Activity activity = Robolectric.buildActivity(HospitalSearchActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The unfiltered first load holds 12 hospitals from the server's data, and the search
        // field already has focus.
        HttpLayerTest.await(() -> adapter.getData().size() == 12);
        assertTrue(input(activity).hasFocus());

        input(activity).setText("没有这家");
        // A query with no match empties the data and hides the list, leaving the empty state
        // visible.
        HttpLayerTest.await(() -> adapter.getData().isEmpty() && !rv.isShown());

        input(activity).setText("第二人民");
        // Exactly one hospital matches. Tapping it finishes the page with RESULT_OK and the row
        // parceled under the extra "data".
        HttpLayerTest.await(() -> adapter.getData().size() == 1 && rv.isShown());
        tap(rv, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        HospitalEntity.RecordsBean row = (HospitalEntity.RecordsBean) shadow.getResultIntent().getParcelableExtra("data");
        assertEquals("第二人民医院", row.getHospitalName());
    }

    @Test
    public void departmentSearchReturnsTheTappedRow() throws Exception {
        Activity activity = Robolectric.buildActivity(DepartmentSearchActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The unfiltered department list holds 10 rows before filtering.
        HttpLayerTest.await(() -> adapter.getData().size() == 10);

        input(activity).setText("肿瘤外");
        HttpLayerTest.await(() -> adapter.getData().size() == 1 && rv.isShown());
        tap(rv, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Object row = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        // The department is identified by its id, 202, instead of by its name.
        assertEquals("202", ((DepartmentEntity.RecordsBean) row).getId());
    }
}
