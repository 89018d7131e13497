/*
 * Launches the manifest's launcher activity under Robolectric and waits until the translations are
 * stored or their fetch has failed. It then prints the visible texts of the first screen and saves
 * a PNG of it. A local server is started once for the class, before the test, and stopped after
 * it. printVisibleTexts walks the view tree depth first. saveScreenshot draws the decor view into
 * a bitmap, laying it out first when it has no size yet.
 */
package com.application.hunting;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;

import com.application.hunting.robolectric.AndroidKeyStoreStandIn;
import com.application.hunting.stubserver.EasyhuntStubServer;
import com.application.hunting.testing.AppSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.hunting.query.TranslationStore;
import translations.FetchFailure;

/**
 * Starts the app under Robolectric as a user starts it: the activity of the manifest's
 * MAIN/LAUNCHER intent filter, inside the app's own EasyhuntApp. It prints what the first screen
 * shows (the texts and hints of its visible views) and saves a picture of it to
 * target/start-screen.png (or the file named by -Dstart.screenshot=...).
 *
 * Not a test (its name doesn't end in Test, so a plain `mvn test` skips it); run it with
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Shared by the two class hooks: set in startServer and stopped in stopServer.
     */
    private static EasyhuntStubServer server;

    /**
     * The replacement backend, on the port of the app's server setting, before the app starts: the
     * app fetches its texts' translations when it starts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = EasyhuntStubServer.start(EasyhuntStubServer.DEFAULT_PORT, Paths.get(EasyhuntStubServer.DEFAULT_SEED));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Must run before buildActivity below, so the key store is in place when the activity is
        // created.
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity and gives null
        // when there is none; the assert turns that into a readable failure.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", launcher);
        String activityName = launcher.getComponent().getClassName();
        System.out.println("Launcher activity: " + activityName);

        // The class name comes from the manifest, so the unchecked cast assumes it names an
        // Activity; Class.forName throws if the class can't be loaded.
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(activityName);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and are attached as on a device.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Waits for either end of the translation fetch: a non-empty translation table, or a
        // sticky FetchFailure on the event bus. Without this wait, the printed screen could be one
        // shown while the fetch is still running.
        AppSession.await("the translations", () -> !TranslationStore.isTranslationTableEmpty()
                || EasyhuntApp.eventBus.getStickyEvent(FetchFailure.class) != null);

        View decor = activity.getWindow().getDecorView();
        System.out.println("First screen:");
        printVisibleTexts(decor, "  ");

        // The start.screenshot system property overrides the path; a relative path resolves
        // against the working directory.
        File file = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
        saveScreenshot(decor, file);
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printVisibleTexts(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children, so only what the
        // user can see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            // A view without an id prints just its class. getResourceEntryName throws for an id
            // not found in the resources, and then the raw number is printed instead.
            if (view.getId() != View.NO_ID && view.getId() != 0) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException e) {
                    line.append(" #").append(view.getId());
                }
            }
            // Empty text and hints are left out, so a line may carry only the class and the id.
            if (textView.getText() != null && textView.getText().length() > 0) {
                line.append(" text=\"").append(textView.getText()).append('"');
            }
            if (textView.getHint() != null && textView.getHint().length() > 0) {
                line.append(" hint=\"").append(textView.getHint()).append('"');
            }
            if (!view.isEnabled()) {
                line.append(" (disabled)");
            }
            System.out.println(line);
        }
        // Children get the same indent as their parent, so the output is a flat list rather than a
        // nested tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printVisibleTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void saveScreenshot(View decor, File file) throws IOException {
        DisplayMetrics metrics = decor.getResources().getDisplayMetrics();
        // A decor view that was never laid out has width or height 0, and the display size is used
        // instead: w360dp-h640dp at xhdpi (density 2) gives 720 by 1280 pixels.
        int width = decor.getWidth() > 0 ? decor.getWidth() : metrics.widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : metrics.heightPixels;
        // Measuring exactly at that size and laying out from (0,0) gives every view its bounds;
        // drawing a tree without bounds would paint nothing.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // An ARGB_8888 bitmap starts transparent, so areas the window doesn't paint would be
        // transparent in the PNG without this white fill.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        // getAbsoluteFile gives even a bare file name a parent directory; mkdirs creates it, for
        // example target/, when it is missing.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        // PNG is lossless, so the quality value 100 has no effect. Try-with-resources closes the
        // stream even if compress throws.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
