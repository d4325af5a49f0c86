/*
 * Holds the centreUserPunch reply: a result string and a data object whose punch status and time
 * are both strings, as the server sends them.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

/**
 * Reply of centreUserPunch: PUNCH_STATUS "1" (in) or "2" (out) and the recorded time.
 */
public class PunchResponse implements Serializable {
    private String result;
    private Data data;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String PUNCH_STATUS;
        /**
         * punchTime is left as the server's text; no parsing or time zone applies here.
         */
        private String punchTime;

        public String getPUNCH_STATUS() {
            return PUNCH_STATUS;
        }

        public String getPunchTime() {
            return punchTime;
        }
    }
}
