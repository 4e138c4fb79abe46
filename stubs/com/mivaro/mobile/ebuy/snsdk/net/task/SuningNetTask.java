// Stands in for the SDK's HTTP task: real HTTP off the main thread, result to the listener on the main thread.
package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SuningNetTask<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "SuningNetTask");
        thread.setDaemon(true);
        return thread;
    });

    private OnResultListener listener;
    private int id;

    public interface OnResultListener {
        <T> void onResult(SuningNetTask<T> task, SuningNetResult result);
    }

    public abstract String getUrl();

    /**
     * 0 GET, 1 POST.
     */
    public int getMethod() {
        return 0;
    }

    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult onNetResponse(T response) {
        return new BasicNetResult(true, response);
    }

    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * Runs the request on a background thread, maps the reply through onNetResponse or
     * onNetErrorResponse there, and hands the result to the listener on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void execute() {
        EXECUTOR.execute(() -> {
            SuningNetResult result;
            try {
                String body = request().trim();
                Object json = body.startsWith("[") ? new JSONArray(body) : new JSONObject(body);
                result = onNetResponse((T) json);
            } catch (Exception e) {
                Log.w("SuningNetTask", getUrl(), e);
                result = onNetErrorResponse(new SuningNetError(String.valueOf(e.getMessage())));
            }
            final SuningNetResult done = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onResult(this, done);
                }
            });
        });
    }

    private String request() throws Exception {
        StringBuilder form = new StringBuilder();
        List<NameValuePair> params = getRequestBody();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        boolean post = getMethod() == 1;
        String url = getUrl();
        if (!post && form.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        String cookie = SuningCaller.getInstance().getCookieHeader();
        if (!cookie.isEmpty()) {
            conn.setRequestProperty("Cookie", cookie);
        }
        if (post) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            conn.disconnect();
            throw new Exception("HTTP " + code);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The stand-in shows no loading view.
     */
    public void setLoadingType(int loadingType) {
    }
}
