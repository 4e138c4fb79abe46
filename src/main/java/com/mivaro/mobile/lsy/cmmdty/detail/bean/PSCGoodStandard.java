/*
 * Models the spec reply as nested classes that mirror its JSON levels: data, itemClusterVO and
 * itemClusterDisplay. CommodityInfoSet.getClusters walks these levels with a null check at each
 * one. Each ItemClusterDisplayBean is one spec with its price and chosen quantity. It can travel
 * between screens as a Parcelable or, inside StandardParams, as a Serializable.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格 (spec clusters) reply:
 * {"code":"000000","data":{"itemClusterVO":{"itemClusterDisplay":[{"partNumber":"..","characterValueDisplayName":"..","price":"..","num":"0"}]}}}.
 */
public class PSCGoodStandard extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ItemClusterVOBean itemClusterVO;

        public ItemClusterVOBean getItemClusterVO() {
            return itemClusterVO;
        }

        public static class ItemClusterVOBean {

            private List<ItemClusterDisplayBean> itemClusterDisplay;

            public List<ItemClusterDisplayBean> getItemClusterDisplay() {
                return itemClusterDisplay;
            }

            /**
             * One spec (sku) of the goods with the quantity chosen for it.
             */
            public static class ItemClusterDisplayBean implements Parcelable, Serializable {

                private String partNumber;
                private String characterValueDisplayName;
                private String price;
                /**
                 * The quantity is kept as text, for example "0". setNum changes it in place, and
                 * ModuleAdapter shows it after an "x" in the chosen-spec row.
                 */
                private String num;

                public ItemClusterDisplayBean() {
                }

                /**
                 * Reads the four strings in the same order writeToParcel writes them. If one order
                 * changes without the other, the fields get mixed up; for example, price would be
                 * read into num.
                 */
                protected ItemClusterDisplayBean(Parcel in) {
                    partNumber = in.readString();
                    characterValueDisplayName = in.readString();
                    price = in.readString();
                    num = in.readString();
                }

                public String getCharacterValueDisplayName() {
                    return characterValueDisplayName;
                }

                public String getPrice() {
                    return price;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(partNumber);
                    dest.writeString(characterValueDisplayName);
                    dest.writeString(price);
                    dest.writeString(num);
                }

                @Override
                public int describeContents() {
                    // No file descriptors are written, so this returns 0.
                    return 0;
                }

                /**
                 * CREATOR is the static field Parcelable needs to rebuild beans from a Parcel, one
                 * at a time or as an array.
                 */
                public static final Creator<ItemClusterDisplayBean> CREATOR = new Creator<ItemClusterDisplayBean>() {
                    @Override
                    public ItemClusterDisplayBean createFromParcel(Parcel in) {
                        return new ItemClusterDisplayBean(in);
                    }

                    @Override
                    public ItemClusterDisplayBean[] newArray(int size) {
                        return new ItemClusterDisplayBean[size];
                    }
                };
            }
        }
    }
}
