package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

/**
 * Reply of Resendotp by userId: the id that the new OTP is verified with.
 */
public class ResendOtpResponse implements Serializable {
    private String result;
    private Data data;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String updatedid;

        public String getUpdatedid() {
            return updatedid;
        }
    }
}
