/*
 * Holds the events reply as a result string and a list of events, each with an id and a display
 * name, both kept as strings.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetEventlist.
 */
public class EventsResponse implements Serializable {
    private String result;
    /**
     * Null when the reply has no data member, as no code here assigns it.
     */
    private List<Data> data;

    public String getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data implements Serializable {
        private String event_id;
        private String event_name;

        public String getEvent_id() {
            return event_id;
        }

        public String getEvent_name() {
            return event_name;
        }
    }
}
