/*
 * Gson model of the member-info reply, shared by the settings and personal-info pages through
 * MemberInfoTask. It exposes getters only; Gson fills the fields.
 */
package com.mivaro.mobile.hnbc.myinfo.personcenter.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of the member-info request, parsed by Gson:
 * {"code":"000000","data":{"userInfoVO":{"snAccount","name","phone","headUrl"},"company":{"companyName"}}}.
 */
public class MemberInfoModel extends BaseRespBean {
    /**
     * Null when the reply has no "data". MemberInfoTask passes it on unchecked once isSuccess is
     * true.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Named to match the reply key "userInfoVO". It can be null when that key is absent, so
         * callers should check it before reading the name, phone or head URL.
         */
        private UserBean userInfoVO;
        /**
         * Filled from the "company" object; null when the reply has no company.
         */
        private CompanyBean company;

        public UserBean getUserInfoVO() {
            return userInfoVO;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public static class UserBean {
            private String snAccount;
            private String name;
            private String phone;
            private String headUrl;

            public String getSnAccount() {
                return snAccount;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getHeadUrl() {
                return headUrl;
            }
        }

        public static class CompanyBean {
            private String companyName;

            public String getCompanyName() {
                return companyName;
            }
        }
    }
}
