/*
 * Holds the parsed reply to the punch-in/out data request: a result string, an access token and a
 * nested Data record. Data carries the centre, session and event ids, the punch times,
 * coordinates, feedback and up to five log-file entries. Gson fills the fields by matching JSON
 * keys to field names exactly, since no field has a name annotation, so renaming a field leaves it
 * null after parsing. Every value, including times and coordinates, is kept as a String, and any
 * key missing from the reply stays null.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

public class PunchInOutDataResponse implements Serializable {

    /**
     * result : success
     * data : {"CENTRE_ID":"","SESSION_ID":"","PUNCHIN_TIME":"","PUNCHOUT_TIME":"","LONGITUDE":"","LATITUDE":""}
     * ACCESS_TOKEN : ACCESS_TOKEN_PLACEHOLDER
     */

    private String result;
    private Data data;
    /**
     * Upper case with an underscore so that it equals the reply's key; the getter and setter keep
     * the same spelling.
     */
    private String ACCESS_TOKEN;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getACCESS_TOKEN() {
        return ACCESS_TOKEN;
    }

    public void setACCESS_TOKEN(String ACCESS_TOKEN) {
        this.ACCESS_TOKEN = ACCESS_TOKEN;
    }

    /**
     * Data is an inner class, not a static one, so each instance holds a hidden reference to its
     * enclosing response. Java serialization of a Data therefore also writes that response, which
     * works because the outer class is Serializable too.
     */
    public class Data implements Serializable {
        /**
         * CENTRE_ID :
         * SESSION_ID :
         * PUNCHIN_TIME :
         * PUNCHOUT_TIME :
         * LONGITUDE :
         * LATITUDE :
         * EVENT_ID :
         * LOG_FILE1
         */
        private String EVENT_ID;

        /**
         * LOG_FILE1 to LOG_FILE5 are five separate fields rather than a list, so the reply must
         * use exactly these keys; Gson ignores unknown keys, so a sixth file key would be dropped.
         */
        private String LOG_FILE1;
        private String LOG_FILE2;

        public String getLOG_FILE1() {
            return LOG_FILE1;
        }

        public void setLOG_FILE1(String LOG_FILE1) {
            this.LOG_FILE1 = LOG_FILE1;
        }

        public String getLOG_FILE2() {
            return LOG_FILE2;
        }

        public void setLOG_FILE2(String LOG_FILE2) {
            this.LOG_FILE2 = LOG_FILE2;
        }

        public String getLOG_FILE3() {
            return LOG_FILE3;
        }

        public void setLOG_FILE3(String LOG_FILE3) {
            this.LOG_FILE3 = LOG_FILE3;
        }

        public String getLOG_FILE4() {
            return LOG_FILE4;
        }

        public void setLOG_FILE4(String LOG_FILE4) {
            this.LOG_FILE4 = LOG_FILE4;
        }

        public String getLOG_FILE5() {
            return LOG_FILE5;
        }

        public void setLOG_FILE5(String LOG_FILE5) {
            this.LOG_FILE5 = LOG_FILE5;
        }

        /**
         * These fields are declared after their accessors; neither Java nor Gson depends on field
         * order.
         */
        private String LOG_FILE3;
        private String LOG_FILE4;
        private String LOG_FILE5;

        private String CENTRE_ID;
        private String SESSION_ID;
        private String PUNCHIN_TIME;
        private String PUNCHOUT_TIME;
        /**
         * The coordinates stay as text, so callers must parse them, and an empty string, as in the
         * sample reply, is not a number.
         */
        private String LONGITUDE;
        private String LATITUDE;
        private String FEEDBACK;

        public String getFEEDBACK() {
            return FEEDBACK;
        }

        public void setFEEDBACK(String FEEDBACK) {
            this.FEEDBACK = FEEDBACK;
        }

        public String getEVENT_ID() {
            return EVENT_ID;
        }

        public void setEVENT_ID(String EVENT_ID) {
            this.EVENT_ID = EVENT_ID;
        }

        public String getCENTRE_ID() {
            return CENTRE_ID;
        }

        public void setCENTRE_ID(String CENTRE_ID) {
            this.CENTRE_ID = CENTRE_ID;
        }

        public String getSESSION_ID() {
            return SESSION_ID;
        }

        public void setSESSION_ID(String SESSION_ID) {
            this.SESSION_ID = SESSION_ID;
        }

        public String getPUNCHIN_TIME() {
            return PUNCHIN_TIME;
        }

        public void setPUNCHIN_TIME(String PUNCHIN_TIME) {
            this.PUNCHIN_TIME = PUNCHIN_TIME;
        }

        public String getPUNCHOUT_TIME() {
            return PUNCHOUT_TIME;
        }

        public void setPUNCHOUT_TIME(String PUNCHOUT_TIME) {
            this.PUNCHOUT_TIME = PUNCHOUT_TIME;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }
    }
}
