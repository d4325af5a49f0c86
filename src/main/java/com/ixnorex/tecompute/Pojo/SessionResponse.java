/*
 * Unlike the list replies, data here is one object wrapping three members: the session list, plus
 * the event and centre the list belongs to. Each nested class maps one of those members, and every
 * value, dates and times included, is kept as the reply's text.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetSessionlist: the sessions of one event at one centre.
 */
public class SessionResponse implements Serializable {
    private String result;
    private Data data;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        /**
         * The field name, not the class name Sessiondata, must match the reply's member, so
         * sessionData is the name to keep when renaming.
         */
        private List<Sessiondata> sessionData;
        private EventData eventData;
        /**
         * centreData carries the centre's name, while CenterResponse carries only its code.
         */
        private CentreData centreData;

        public List<Sessiondata> getSessionData() {
            return sessionData;
        }

        public EventData getEventData() {
            return eventData;
        }

        public CentreData getCentreData() {
            return centreData;
        }

        public class Sessiondata implements Serializable {
            private String session_id;
            private String session_name;
            /**
             * Date and time come as two separate strings, so any combined timestamp has to be
             * built from both.
             */
            private String start_date;
            private String start_time;

            public String getSession_id() {
                return session_id;
            }

            public String getSession_name() {
                return session_name;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getStart_time() {
                return start_time;
            }
        }

        public class EventData implements Serializable {
            private String event_id;
            private String event_name;

            public String getEvent_id() {
                return event_id;
            }

            public String getEvent_name() {
                return event_name;
            }
        }

        public class CentreData implements Serializable {
            private String centre_id;
            private String centre_name;

            public String getCentre_id() {
                return centre_id;
            }

            public String getCentre_name() {
                return centre_name;
            }
        }
    }
}
