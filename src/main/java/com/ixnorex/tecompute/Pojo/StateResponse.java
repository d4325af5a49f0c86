/*
 * One Getstate reply fills three pickers at once: states, roles and qualifications arrive as three
 * parallel top-level lists, each entry an id and a name. Each list is null when its member is
 * missing from the reply.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Getstate: the states, roles and qualifications of the sign-up pickers.
 */
public class StateResponse implements Serializable {
    private String result;
    /**
     * Field names such as state_data and qulification_data must match the reply's members exactly;
     * the entry class names StateDate, RoleDate and QulificationDate play no part in matching.
     */
    private List<StateDate> state_data;
    private List<RoleDate> role_data;
    private List<QulificationDate> qulification_data;

    public String getResult() {
        return result;
    }

    public List<StateDate> getState_data() {
        return state_data;
    }

    public List<RoleDate> getRole_data() {
        return role_data;
    }

    public List<QulificationDate> getQulification_data() {
        return qulification_data;
    }

    public class StateDate implements Serializable {
        private String state_id;
        private String state_name;

        public String getState_id() {
            return state_id;
        }

        public String getState_name() {
            return state_name;
        }
    }

    public class RoleDate implements Serializable {
        private String role_id;
        private String role_name;

        public String getRole_id() {
            return role_id;
        }

        public String getRole_name() {
            return role_name;
        }
    }

    /**
     * qulifiation_data is the qualification's id.
     */
    public class QulificationDate implements Serializable {
        /**
         * Here too the spelling qulifiation_data must match the reply member, or the id stays
         * null.
         */
        private String qulifiation_data;
        private String qulification_name;

        public String getQulifiation_data() {
            return qulifiation_data;
        }

        public String getQulification_name() {
            return qulification_name;
        }
    }
}
