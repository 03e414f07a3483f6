/*
 * Starts the backend with port 0 and publishes the URL it reports, then launches the chosen
 * activity through Robolectric. It keeps a stack of activity controllers whose top is the
 * foreground page. Main-looper time advances in 100 ms slices; after each slice every newly
 * started activity is launched and pushed, and finishing activities above the bottom one are torn
 * down so the one beneath resumes. The end state is printed as text and drawn into a PNG.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import backend.BackendServer;

/**
 * Runs the app with Robolectric as its host, as Android would start it: the backend replacement on 127.0.0.1, the
 * launcher activity (or -Dstart.activity=class, as `am start -n`) from its intent, the main looper running the app's
 * own timers for -Dstart.seconds (default 4); each activity the app starts is started in turn. Then it prints the
 * foreground activity with its visible texts and saves a screenshot (-Dstart.screenshot, default
 * target/screenshot.png). It only hosts: nothing here drives the screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        // Set before the test method runs, so app code that reads app.baseUrl gets this backend's
        // URL.
        System.setProperty("app.baseUrl", server.baseUrl());
        System.out.println("backend replacement at " + server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true); // an undeclared page fails to start, as on a device
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String named = System.getProperty("start.activity", "");
        if (named.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Resolves the launcher activity of the app's own package; with none declared,
            // launcher is null and the next line throws.
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(app, launcher.activityInfo.name));
        } else {
            intent.setComponent(new ComponentName(app, named));
        }
        // The top is the foreground controller; the bottom one, the first activity, is never
        // popped.
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(launch(intent));
        System.out.println("started " + intent.getComponent().getClassName());

        // Ten 100 ms slices per second: the default 4 gives 40 slices, 4 s of looper time, plus
        // about 2 s of real sleep.
        long steps = Long.parseLong(System.getProperty("start.seconds", "4")) * 10;
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50); // ARouter's interceptors run on its own threads, in real time
            Intent next;
            // Drains every start recorded during this slice; an intent without a component, such
            // as an implicit one, is logged and dropped rather than resolved.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("not started (no activity here): " + next);
                    continue;
                }
                stack.push(launch(next));
                System.out.println("started " + next.getComponent().getClassName());
            }
            // Pops each finishing activity through pause, stop and destroy, then restarts and
            // resumes the one beneath; the loop repeats so a chain of finishing pages unwinds in
            // one slice.
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
            }
        }

        Activity top = stack.peek().get();
        System.out.println("foreground: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        // Only a dialog that is still showing is printed and drawn; otherwise dialogView stays
        // null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("dialog:");
            printTexts(dialogView);
        }
        File file = new File(System.getProperty("start.screenshot", "target/screenshot.png"));
        save(root, dialogView, file);
        System.out.println("screenshot: " + file.getAbsolutePath());
        server.stop();
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException for a class that is not an Activity; setup then
        // takes the new activity through create, start and resume until it is visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Walks the tree depth first and skips a view that is not VISIBLE together with all its
     * children; a TextView prints its text, or its hint in parentheses when the text is empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  (" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, View dialogView, File file) throws Exception {
        // Sized to the decor view as laid out, so createBitmap throws for a zero width or height;
        // white is drawn first so areas the views leave transparent come out white.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialogView != null) {
            // Dims the page with translucent black, then centers the dialog: a 480 px wide root
            // and a 400 px wide dialog give a 40 px x offset.
            canvas.drawColor(0x66000000);
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
