/*
 * One class serves both the login reply and the profile reply. Each field is filled from the reply
 * member of the same name, so a member missing from a reply leaves its field null.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

/**
 * Reply of checkCentreResourceLogin and GetResourceinfo. "no_record" carries the server's
 * message; city, state, role and qualification come as names.
 */
public class LoginResponse implements Serializable {
    private String result;
    private Data data;
    private No_record no_record;
    /**
     * The token sits beside data at the top level, not inside the profile, and keeps the reply's
     * exact upper-case member name.
     */
    private String ACCESS_TOKEN;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public No_record getNo_record() {
        return no_record;
    }

    public String getACCESS_TOKEN() {
        return ACCESS_TOKEN;
    }

    /**
     * status "1" is an approved account.
     */
    public class Data implements Serializable {
        /**
         * Every value, numbers and ids included, is held as text exactly as the reply gives it, so
         * status is compared as the string "1", not as a number.
         */
        private String status;
        private String name;
        private String email;
        private String mobile;
        private String alternate_no;
        private String address;
        private String city;
        private String res_state;
        private String res_role;
        /**
         * Field names such as qulification and adhar_no must match the reply's spelling, since a
         * renamed field would no longer be filled.
         */
        private String qulification;
        private String adhar_no;
        private String resume;
        private String profile_image;

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAlternate_no() {
            return alternate_no;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getRes_state() {
            return res_state;
        }

        public String getRes_role() {
            return res_role;
        }

        public String getQulification() {
            return qulification;
        }

        public String getAdhar_no() {
            return adhar_no;
        }

        public String getResume() {
            return resume;
        }

        public String getProfile_image() {
            return profile_image;
        }
    }

    /**
     * No_record and Data are separate members, so a reply may hold either one; the member it lacks
     * is null.
     */
    public class No_record implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
