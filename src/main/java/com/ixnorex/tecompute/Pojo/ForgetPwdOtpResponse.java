/*
 * One shape serves both replies: result and status at the top, then data, error and success
 * objects. Each object stays null when its member is absent, so reading a message needs a null
 * check of its object first.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

/**
 * Reply of Verifyotp by mobile and of resetPassword. status "1" is a match; tmpToken then
 * allows the reset.
 */
public class ForgetPwdOtpResponse implements Serializable {
    private String result;
    private String status;
    private Data data;
    /**
     * Inside this class, Error names this nested type, not java.lang.Error.
     */
    private Error error;
    /**
     * Success and error each carry only a msg, so the two outcomes differ by which object the
     * reply includes.
     */
    private Success success;

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public Success getSuccess() {
        return success;
    }

    public class Data implements Serializable {
        private String tmpToken;

        public String getTmpToken() {
            return tmpToken;
        }
    }

    public class Error implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }

    public class Success implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
