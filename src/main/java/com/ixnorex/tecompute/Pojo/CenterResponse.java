/*
 * Holds the GetCentrelist reply: a result string and a list of centres, each an id and a code,
 * filled from reply members whose names match the fields.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetCentrelist: the centres of one event.
 */
public class CenterResponse implements Serializable {
    private String result;
    /**
     * Stays null when the reply has no data member, since nothing here sets it.
     */
    private List<Data> data;

    public String getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data implements Serializable {
        private String centre_id;
        private String centre_code;

        public String getCentre_id() {
            return centre_id;
        }

        public String getCentre_code() {
            return centre_code;
        }
    }
}
