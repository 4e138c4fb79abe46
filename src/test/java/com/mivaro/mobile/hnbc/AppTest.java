/*
 * Holds the shared fixture for the app's JVM tests. Before each test it starts the stub server on
 * a fresh temporary folder, points the app's "prd" environment at it, and registers an event
 * recorder on the default bus. After the test it undoes both. Subclasses arrange replies with
 * serve, inspect traffic with sent and last, and use await to drive the main looper until some
 * asynchronous result appears.
 */
package com.mivaro.mobile.hnbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Base of the app's tests: the back-end stand-in on loopback, serving the data files a test writes,
 * with every base URL of the app pointed at it, and a wait for background work.
 */
public abstract class AppTest {
    /**
     * JUnit gives each test a new empty folder and deletes it afterwards, so replies written by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    protected StubServer server;

    /** Records the types of the user events posted while a test runs. */
    protected final UserEvents userEvents = new UserEvents();

    public static class UserEvents {
        public final List<Integer> types = new ArrayList<>();

        /**
         * The bus delivers each posted SrcUserEvent here, and types keeps them in posting order.
         */
        public void onSuningEvent(SrcUserEvent event) {
            types.add(event.getEventType());
        }
    }

    @Before
    public void startServer() throws IOException {
        server = new StubServer(data.getRoot());
        server.start();
        // The property is set before invokeEnv so that switching to "prd" picks up the stub
        // server's address rather than a real host.
        System.setProperty("hnbc.server", server.getBaseUrl());
        SuningApplication.getInstance().invokeEnv("prd", "hnbc");
        // The default bus is shared by the whole JVM, so the matching unregister in stopServer
        // keeps old test instances from still collecting events.
        EventBus.getDefault().register(userEvents);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(userEvents);
        server.stop();
    }

    /** Makes the stand-in answer {@code path} of the "prd" environment with {@code json}. */
    protected void serve(String path, String json) throws IOException {
        // For example, serve("login", json) writes <root>/prd/login.json, and sent and last look
        // for requests on "/prd/login".
        File file = new File(data.getRoot(), "prd/" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests the stand-in got for {@code path} of the "prd" environment, in order. */
    protected List<StubServer.Request> sent(String path) {
        // The path must match exactly, and a request for any other path or environment is left
        // out.
        return server.getRequests().stream().filter(r -> r.getPath().equals("/prd/" + path)).collect(Collectors.toList());
    }

    /** The last request the stand-in got for {@code path}. */
    protected StubServer.Request last(String path) {
        List<StubServer.Request> requests = sent(path);
        // With no matching request this throws, because get(-1) is out of bounds.
        return requests.get(requests.size() - 1);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until {@code done} holds, or fails after twenty seconds: CI may be slow. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each pass runs all tasks queued on the main looper. Background threads move forward
            // during the 10 ms sleep, so callbacks they post are handled on the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that first holds on the
            // final pass still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
