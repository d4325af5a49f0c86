/*
 * Holds the parsed reply to a file upload: a result string, a fresh access token and a nested
 * Success object whose msg carries the server's message. Gson matches JSON keys to field names
 * exactly, so these names must stay as the server spells them.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

public class UploadResponse implements Serializable {

    /**
     * result : success
     * success : {"msg":"File uploaded."}
     * ACCESS_TOKEN : ACCESS_TOKEN_PLACEHOLDER
     */

    private String result;
    private Success success;
    private String ACCESS_TOKEN;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Success getSuccess() {
        return success;
    }

    public void setSuccess(Success success) {
        this.success = success;
    }

    public String getACCESS_TOKEN() {
        return ACCESS_TOKEN;
    }

    public void setACCESS_TOKEN(String ACCESS_TOKEN) {
        this.ACCESS_TOKEN = ACCESS_TOKEN;
    }

    /**
     * An inner class, so serializing a Success also writes its enclosing UploadResponse.
     */
    public class Success implements Serializable {
        /**
         * msg : File uploaded.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
