/*
 * Runs the app once inside Robolectric as a manual launcher rather than an assertion test. It
 * starts the stub server on a chosen or temporary folder and switches the app to "prd" against it.
 * It then resolves the launcher activity from the package manager, builds it through the full
 * lifecycle, and drains the main looper. Finally it prints the visible view tree, keeping only
 * views that have a resource name or text.
 */
package com.mivaro.mobile.hnbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app as Android does: the manifest's application class, then its launcher activity,
 * against the back-end stand-in serving the folder named by -Ddata (an empty one by default),
 * and prints what the first screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String folder = System.getProperty("data");
        // A missing or empty -Ddata gives a new temporary directory, so every request then reaches
        // a server with no files to serve.
        StubServer server = new StubServer(folder == null || folder.isEmpty()
                ? Files.createTempDirectory("hnbc-data").toFile() : new File(folder));
        server.start();
        System.setProperty("hnbc.server", server.getBaseUrl());
        SuningApplication.getInstance().invokeEnv("prd", "hnbc");
        // The launch intent comes from the merged manifest, so the class started here is whatever
        // activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() drives create, start, postCreate, resume and visible. The idle that follows runs
        // work those callbacks posted before the tree is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + launcher.getSimpleName() + " against " + server.getBaseUrl());
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // View.NO_ID is -1, so the check also rules out ids of 0 and below. Their names would not
        // be looked up.
        String name = view.getId() > 0 && view.getResources() != null
                ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither a name nor text prints nothing, but its children are still walked,
        // one indent level deeper.
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        // Ids that are not in the resource table, such as ones generated at run time, make the
        // lookup throw. They then print without a name instead of aborting the walk.
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
