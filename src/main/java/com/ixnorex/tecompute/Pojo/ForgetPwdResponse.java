/*
 * Holds only a result string and an optional error message; any other reply member is ignored, and
 * error is null when the reply has none.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

/**
 * Reply of Resendotp by "mobile" (email or mobile number).
 */
public class ForgetPwdResponse implements Serializable {
    private String result;
    private Error error;

    public String getResult() {
        return result;
    }

    public Error getError() {
        return error;
    }

    public class Error implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
