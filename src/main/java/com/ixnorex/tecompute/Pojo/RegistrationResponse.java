/*
 * Holds the registration reply: data with the one-time code and new record id, or error with a
 * message; the object a reply lacks stays null.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

/**
 * Reply of centreResourceReg: the new account's id and its OTP.
 */
public class RegistrationResponse implements Serializable {
    private String result;
    private Data data;
    private Error error;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public class Data implements Serializable {
        private String otp;
        private String insertedId;

        public String getOtp() {
            return otp;
        }

        public String getInsertedId() {
            return insertedId;
        }
    }

    /**
     * Within this class, Error means this nested type, not java.lang.Error.
     */
    public class Error implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
