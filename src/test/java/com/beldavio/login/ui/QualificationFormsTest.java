/*
 * Exercises the doctor and counsellor qualification forms and the picture viewer under Robolectric
 * against BackendServer. Each test logs in a phone number whose server-side state sets up the
 * case, and marks the local status as 2. It then fills the text fields and adds photos through the
 * "+" tile, the choice dialog and a result handed back for the gallery or camera intent. Hospital
 * and department are chosen the same way, by returning a result from the search page. After
 * submitting, certificationInfo() reads the stored certification back from the server, so the test
 * checks what was actually sent rather than only what the form displays.
 */
package com.beldavio.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.AppStart;
import com.beldavio.common.entity.PicSelectEntity;
import com.beldavio.login.R;
import com.beldavio.login.ui.photo.PictureViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.Http;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;
import unnamed.SimpleCallback;

/** The doctor's and the counsellor's qualification forms and the picture viewer, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class QualificationFormsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        app = AppStart.started();
        // Camera and storage permissions are granted up front so the photo dialog never stops on a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery-pick and image-capture intents are registered through AppStart.systemPage
        // before each test.
        AppStart.systemPage(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        AppStart.systemPage(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE));
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private void logIn(String phone) throws Exception {
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, phone));
        // The local status is forced to 2 whatever the server holds for the account. The
        // server-side state still decides how a submission is answered.
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
    }

    /**
     * Writes three bytes, then stretches the file with setLength when a larger size is asked for.
     * For example, 21L * 1024 * 1024 gives a 22,020,096-byte file without building the bytes in
     * memory.
     */
    private File photo(String name, long size) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        if (size > 3) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                raf.setLength(size);
            }
        }
        return file;
    }

    private static View child(RecyclerView rv, int position, int id) {
        // The list has no real window here. Measuring and laying it out at 1080x1920 binds the
        // view holders, so findViewHolderForAdapterPosition returns a holder for a visible
        // position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** "+" tile, "选取照片" in the dialog, then the gallery's result handed back with a real file. */
    private void pick(Activity activity, int rvId, File file) {
        // the page drops a start of the same action within 500 ms (uptime)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        RecyclerView rv = activity.findViewById(rvId);
        // The "+" tile is always the adapter's last item.
        child(rv, rv.getAdapter().getItemCount() - 1, R.id.flAdd).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.llDialogItems)).getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The result carries a file URI to a real file, so the page can read its size and path.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the row and hands the search page's result back to the form. */
    private static void choose(Activity activity, int rowId, Class<?> page, android.os.Parcelable row) throws Exception {
        activity.findViewById(rowId).performClick();
        AtomicReference<ShadowActivity.IntentForResult> started = new AtomicReference<>();
        // Polls until the form has started the search page for a result. updateAndGet keeps the
        // first intent found, so later polls do not pull a further one off the queue.
        HttpLayerTest.await(() -> started.updateAndGet(v -> v != null ? v : shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(page.getName(), started.get().intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.get().intent, Activity.RESULT_OK, new Intent().putExtra("data", row));
    }

    @SuppressWarnings("unchecked")
    private static List<PicSelectEntity> data(Activity activity, int rvId) {
        // Returns the adapter's own list, which includes the empty "+" slot when a group is not
        // full.
        return ((BaseQuickAdapter<PicSelectEntity, ?>) ((RecyclerView) activity.findViewById(rvId)).getAdapter()).getData();
    }

    /**
     * Sets both fields in one call, and an empty string clears a field. The form re-checks its
     * confirm state on each change.
     */
    private static void fill(Activity activity, String name, String id) {
        ((EditText) activity.findViewById(R.id.etName)).setText(name);
        ((EditText) activity.findViewById(R.id.etIDCard)).setText(id);
    }

    private String certificationInfo() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        // The callback runs asynchronously, so the body goes into an AtomicReference and is polled
        // until it is set.
        Http.postRequest(BackendServer.Paths.CERTIFICATION_QUERY).execute(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                body.set(result);
            }
        });
        HttpLayerTest.await(() -> body.get() != null);
        return body.get();
    }

    @Test
    public void doctorFormUploadsThePhotosSubmitsAndOpensTheMainPage() throws Exception {
        logIn("13900000021");
        Activity activity = Robolectric.buildActivity(DoctorQualificationActivity.class).setup().get();
        View confirm = activity.findViewById(R.id.tvConfirm);
        fill(activity, "张医生", "11010119900101123x");
        // The form upper-cases the trailing x of the ID number as it is typed.
        assertEquals("11010119900101123X", ((EditText) activity.findViewById(R.id.etIDCard)).getText().toString());
        pick(activity, R.id.rv1, photo("a.jpg", 3));
        pick(activity, R.id.rv2, photo("b.jpg", 3));
        // Confirm stays disabled until each of the three groups holds a photo.
        assertFalse(confirm.isEnabled());
        pick(activity, R.id.rv3, photo("c.jpg", 3));
        assertTrue(confirm.isEnabled());
        choose(activity, R.id.llHospital, com.beldavio.login.ui.search.HospitalSearchActivity.class,
                new com.beldavio.common.entity.HospitalEntity.RecordsBean("103", "医院"));
        choose(activity, R.id.llDepartment, com.beldavio.login.ui.search.DepartmentSearchActivity.class,
                new com.beldavio.common.entity.DepartmentEntity.RecordsBean("204", "科室"));
        assertEquals("医院", ((TextView) activity.findViewById(R.id.tvHospital)).getText().toString());

        confirm.performClick();
        // Finishing the page is the success signal, after which the local status reads 1.
        HttpLayerTest.await(activity::isFinishing);
        assertEquals(1, KvStore.getInstance().getMmkv().decodeInt("DoctorExamineStatus"));
        for (int rv : new int[]{R.id.rv1, R.id.rv2, R.id.rv3}) {
            // After upload, each group's first entry holds the server's URL in place of the local
            // path.
            assertTrue(data(activity, rv).get(0).getPath().startsWith(server.baseUrl()));
        }
        String info = certificationInfo();
        assertTrue(info, info.contains("\"doctorName\":\"张医生\"") && info.contains("\"hospitalId\":\"103\"")
                && info.contains("\"deptId\":\"204\""));
        // The stored certification must carry the uploaded URL of the third group.
        assertTrue(info, info.contains(data(activity, R.id.rv3).get(0).getPath()));
    }

    @Test
    public void doctorFormNeedsNameIdAndAPhotoPerGroupAndRefusesOver20Mb() throws Exception {
        logIn("13900000022");
        Activity activity = Robolectric.buildActivity(DoctorQualificationActivity.class).setup().get();
        View confirm = activity.findViewById(R.id.tvConfirm);
        pick(activity, R.id.rv1, photo("a.jpg", 3));
        pick(activity, R.id.rv2, photo("b.jpg", 3));
        pick(activity, R.id.rv3, photo("c.jpg", 3));
        fill(activity, "", "110101199001011234");
        assertFalse(confirm.isEnabled());
        fill(activity, "张医生", "");
        assertFalse(confirm.isEnabled());
        fill(activity, "张医生", "110101199001011234");
        assertTrue(confirm.isEnabled());

        // a second photo fills the group ([photo, photo], no "+"); deleting one brings "+" back
        pick(activity, R.id.rv1, photo("a2.jpg", 3));
        // Two photos fill the group, so no "+" slot remains and both entries have paths.
        assertEquals(2, data(activity, R.id.rv1).size());
        assertNotNull(data(activity, R.id.rv1).get(1).getPath());
        child(activity.findViewById(R.id.rv1), 0, R.id.ivDelete).performClick();
        // The size stays 2 after deleting, because the freed position becomes the "+" slot with a
        // null or empty path.
        assertEquals(2, data(activity, R.id.rv1).size());
        assertTrue(data(activity, R.id.rv1).get(1).getPath() == null || data(activity, R.id.rv1).get(1).getPath().isEmpty());

        // deleting the last photo of a group disables confirm; a photo over 20 MB is refused
        child(activity.findViewById(R.id.rv2), 0, R.id.ivDelete).performClick();
        assertFalse(confirm.isEnabled());
        pick(activity, R.id.rv2, photo("big.jpg", 21L * 1024 * 1024));
        assertEquals("单张图片不能超过20M", ShadowToast.getTextOfLatestToast());
        // The refused photo is never added: the single entry left is the "+" slot.
        assertEquals(1, data(activity, R.id.rv2).size());
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void aFailedSubmitShowsTheMessageAndTheResubmissionDoesNotUploadAgain() throws Exception {
        logIn("13800000001"); // status 1: the server refuses the submission
        Activity activity = Robolectric.buildActivity(DoctorQualificationActivity.class).setup().get();
        fill(activity, "张医生", "110101199001011234");
        pick(activity, R.id.rv1, photo("a.jpg", 3));
        pick(activity, R.id.rv2, photo("b.jpg", 3));
        pick(activity, R.id.rv3, photo("c.jpg", 3));
        // The count before submitting, so the assertions below measure only this test's uploads.
        int files = server.storedFileCount();

        activity.findViewById(R.id.tvConfirm).performClick();
        HttpLayerTest.await(() -> "资质审核中，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
        // All three photos are uploaded even though the server then refuses the submission.
        assertEquals(files + 3, server.storedFileCount());
        assertFalse(activity.isFinishing());

        // Setting the server-side status to 3 with a reason lets the next submission through.
        server.setStatus("13800000001", 3, "照片不清晰");
        Thread.sleep(1100); // the confirm view ignores a second tap within a second
        activity.findViewById(R.id.tvConfirm).performClick();
        HttpLayerTest.await(activity::isFinishing);
        // An unchanged file count shows that the resubmission reused the URLs from the first
        // upload.
        assertEquals(files + 3, server.storedFileCount());
    }

    @Test
    public void counsellorFormSubmitsItsOneGroupAsType4() throws Exception {
        logIn("13900000023");
        Activity activity = Robolectric.buildActivity(PsychologistQualificationActivity.class).setup().get();
        fill(activity, "李老师", "11010119900101123x");
        assertEquals("11010119900101123X", ((EditText) activity.findViewById(R.id.etIDCard)).getText().toString());
        pick(activity, R.id.rv1, photo("p.jpg", 3));

        activity.findViewById(R.id.tvConfirm).performClick();
        HttpLayerTest.await(activity::isFinishing);
        String url = data(activity, R.id.rv1).get(0).getPath();
        assertTrue(url, url.startsWith(server.baseUrl()));
        String info = certificationInfo();
        // The counsellor form sends type 2 with certificateType "4", and the one group's uploaded
        // URL.
        assertTrue(info, info.contains("\"type\":2") && info.contains("\"certificateType\":\"4\"") && info.contains(url));
    }

    @Test
    public void aRejectedDoctorSeesTheStoredInfoAndCanAddAPhotoFromTheCamera() throws Exception {
        logIn("13800000003");
        // The server's certification JSON is passed in, so the form opens pre-filled with the
        // rejection reason and the stored name. Confirm is enabled at once.
        Intent intent = new Intent(app, DoctorQualificationActivity.class)
                .putExtra("doctorCertificationInfo", certificationInfo());
        Activity activity = Robolectric.buildActivity(DoctorQualificationActivity.class, intent).setup().get();
        assertEquals("执业证书照片不清晰，请重新上传", ((TextView) activity.findViewById(R.id.tvFailTips)).getText().toString());
        assertEquals("张伟", ((EditText) activity.findViewById(R.id.etName)).getText().toString());
        assertTrue(activity.findViewById(R.id.tvConfirm).isEnabled());

        // "拍照": the camera gets a FileProvider URI of /service/FileProvider's authority and writes the file
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        RecyclerView rv = activity.findViewById(R.id.rv2);
        child(rv, rv.getAdapter().getItemCount() - 1, R.id.flAdd).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llDialogItems)).getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.beldavio.depression.fileprovider", output.getAuthority());
        // The part of the URI path after "/external_files/" names the file under the external
        // files directory. The test writes bytes there, as a camera would.
        File shot = new File(app.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        Files.write(shot.toPath(), new byte[]{9, 9});
        // The result carries no data, so the page must use the output file it chose itself.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(shot.getPath(), data(activity, R.id.rv2).get(0).getPath());
    }

    @Test
    public void pictureViewerShowsThePositionOfNAlsoAfterASlowDrag() throws Exception {
        logIn("13900000024");
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(
                Uri.fromFile(photo("1.jpg", 3)).toString(), Uri.fromFile(photo("2.jpg", 3)).toString(),
                Uri.fromFile(photo("3.jpg", 3)).toString()));
        Intent intent = new Intent(app, PictureViewActivity.class)
                .putStringArrayListExtra("pictureResource", pictures).putExtra("position", 1);
        Activity activity = Robolectric.buildActivity(PictureViewActivity.class, intent).setup().get();
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tvProgress)).getText().toString());

        // a scroll that ends without a fling, as a slow drag does, past half a page
        RecyclerView rv = activity.findViewById(R.id.rvPreview);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rv.getWidth() > 0);
        // Scrolls 6/10 of the list's width, past half a page, without a fling. The progress must
        // follow the page the scroll settles on.
        rv.smoothScrollBy(rv.getWidth() * 6 / 10, 0);
        // Two seconds of looper time let the smooth scroll and any snap finish before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.tvProgress)).getText().toString());
    }
}
