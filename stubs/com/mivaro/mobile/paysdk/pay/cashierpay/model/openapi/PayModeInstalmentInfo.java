// Stands in for the pay SDK's instalment term bean (amounts in cents).
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

public class PayModeInstalmentInfo implements Parcelable {
    private String finalPayAmount;
    private int instalments;
    private String repaymentType;
    private String repaymentDay;
    private String projectCode;
    private String actualRate;
    private String rateType;
    private String quotaType;
    private String totalAmount;
    private String totalFee;

    public PayModeInstalmentInfo() {
    }

    protected PayModeInstalmentInfo(Parcel in) {
        finalPayAmount = in.readString();
        instalments = in.readInt();
        repaymentType = in.readString();
        repaymentDay = in.readString();
        projectCode = in.readString();
        actualRate = in.readString();
        rateType = in.readString();
        quotaType = in.readString();
        totalAmount = in.readString();
        totalFee = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(finalPayAmount);
        dest.writeInt(instalments);
        dest.writeString(repaymentType);
        dest.writeString(repaymentDay);
        dest.writeString(projectCode);
        dest.writeString(actualRate);
        dest.writeString(rateType);
        dest.writeString(quotaType);
        dest.writeString(totalAmount);
        dest.writeString(totalFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayModeInstalmentInfo> CREATOR = new Creator<PayModeInstalmentInfo>() {
        @Override
        public PayModeInstalmentInfo createFromParcel(Parcel in) {
            return new PayModeInstalmentInfo(in);
        }

        @Override
        public PayModeInstalmentInfo[] newArray(int size) {
            return new PayModeInstalmentInfo[size];
        }
    };

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public int getInstalments() {
        return instalments;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getActualRate() {
        return actualRate;
    }

    public String getRateType() {
        return rateType;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalFee() {
        return totalFee;
    }
}
