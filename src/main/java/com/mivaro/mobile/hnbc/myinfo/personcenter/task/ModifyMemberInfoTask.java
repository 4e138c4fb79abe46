/*
 * Task that posts one member-info change built from a MemberInfoRequest. The body is assembled
 * when the task asks for it, and a picture file is read in full and Base64-encoded there. The
 * reply is reduced to success or failure with no data. ModifyNameActivity and
 * PersonalInfoPresenter run it.
 */
package com.mivaro.mobile.hnbc.myinfo.personcenter.task;

import android.util.Base64;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends one change of the member's info as a form: type, and value, or headFile with the picture
 * in Base64. Succeeds on the code "000000".
 */
public class ModifyMemberInfoTask extends SuningJsonTask {
    /**
     * Read only in getRequestBody, so changing the request after construction changes what gets
     * sent.
     */
    private final MemberInfoRequest request;

    public ModifyMemberInfoTask(MemberInfoRequest request) {
        this.request = request;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + "member/modify";
    }

    /**
     * Runs on the request's thread; a file that cannot be read fails the task.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // type is always sent; value or headFile follows, never both.
        params.add(new BasicNameValuePair("type", request.getType()));
        File file = request.getHeadFile();
        // No file means a text change such as a name or mobile number. A null value is passed
        // through as it is.
        if (file == null) {
            params.add(new BasicNameValuePair("value", request.getValue()));
            return params;
        }
        // The buffer is sized from the file's current length, and readFully fills it completely or
        // throws.
        byte[] bytes = new byte[(int) file.length()];
        // try-with-resources closes the stream whether or not the read succeeds.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            // getRequestBody cannot declare IOException, so a missing or short file is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        // NO_WRAP keeps the Base64 text on one line without line breaks.
        params.add(new BasicNameValuePair("headFile", Base64.encodeToString(bytes, Base64.NO_WRAP)));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // Success depends only on the code; any other code, or a missing one, is a failure.
        return new BasicNetResult("000000".equals(response.optString("code")));
    }
}
