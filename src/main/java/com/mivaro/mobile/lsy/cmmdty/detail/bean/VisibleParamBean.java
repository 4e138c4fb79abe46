/*
 * Carries one goods parameter between Android components as a Parcelable. writeToParcel writes the
 * image URL, name and value as three strings. The Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods parameter: name, value and a small image.
 */
public class VisibleParamBean implements Parcelable {

    private String smallImageUrl;
    private String paramName;
    private String paramValue;

    /**
     * Reads must keep writeToParcel's order; swapping two lines would silently put a name into the
     * value field.
     */
    protected VisibleParamBean(Parcel in) {
        smallImageUrl = in.readString();
        paramName = in.readString();
        paramValue = in.readString();
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(smallImageUrl);
        dest.writeString(paramName);
        dest.writeString(paramValue);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    /**
     * Parcel uses this to rebuild beans, for example when FullImageParamActivity reads its
     * "paramData" list.
     */
    public static final Creator<VisibleParamBean> CREATOR = new Creator<VisibleParamBean>() {
        @Override
        public VisibleParamBean createFromParcel(Parcel in) {
            return new VisibleParamBean(in);
        }

        @Override
        public VisibleParamBean[] newArray(int size) {
            return new VisibleParamBean[size];
        }
    };
}
