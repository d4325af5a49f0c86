/*
 * Holds the verification reply for a new account: the token at the top level, a profile in data
 * and an error message, where the object the reply lacks stays null. The profile matches
 * LoginResponse's, but it gives city, state, role and qualification under members ending in _name
 * and has no status.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

/**
 * Reply of Verifyotp by userId: the new account's profile and its ACCESS_TOKEN.
 */
public class VerifyOtpResponse implements Serializable {
    private String result;
    private Data data;
    private Error error;
    /**
     * The token keeps the reply's upper-case member name, so renaming the field would leave it
     * null.
     */
    private String ACCESS_TOKEN;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public String getACCESS_TOKEN() {
        return ACCESS_TOKEN;
    }

    public class Data implements Serializable {
        private String name;
        private String email;
        private String mobile;
        private String alternate_no;
        private String address;
        private String city_name;
        private String state_name;
        private String role_name;
        /**
         * qulification_name must keep the reply's spelling, since fields are matched to members by
         * name.
         */
        private String qulification_name;
        private String adhar_no;
        private String resume;
        private String profile_image;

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

        public String getCity_name() {
            return city_name;
        }

        public String getState_name() {
            return state_name;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getQulification_name() {
            return qulification_name;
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
     * Inside this class, Error is this nested type, not java.lang.Error.
     */
    public class Error implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
