// Stands in for the pay SDK's pay-mode bean handed to the instalment page (balance in cents).
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayModeStamp implements Parcelable {
    private String payTypeCode;
    private String rcsCode;
    private String providerCode;
    private String payChannelCode;
    private String balance;
    private List<PayModeInstalmentInfo> instalmentInfos;

    public PayModeStamp() {
    }

    protected PayModeStamp(Parcel in) {
        payTypeCode = in.readString();
        rcsCode = in.readString();
        providerCode = in.readString();
        payChannelCode = in.readString();
        balance = in.readString();
        instalmentInfos = in.createTypedArrayList(PayModeInstalmentInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payTypeCode);
        dest.writeString(rcsCode);
        dest.writeString(providerCode);
        dest.writeString(payChannelCode);
        dest.writeString(balance);
        dest.writeTypedList(instalmentInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayModeStamp> CREATOR = new Creator<PayModeStamp>() {
        @Override
        public PayModeStamp createFromParcel(Parcel in) {
            return new PayModeStamp(in);
        }

        @Override
        public PayModeStamp[] newArray(int size) {
            return new PayModeStamp[size];
        }
    };

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getBalance() {
        return balance;
    }

    public List<PayModeInstalmentInfo> getInstalmentInfos() {
        return instalmentInfos;
    }
}
