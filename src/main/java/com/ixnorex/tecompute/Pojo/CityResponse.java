/*
 * Holds the Getcity reply: a result string and a list of cities, each an id and a name, filled
 * from reply members whose names match the fields.
 */
package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Getcity: the cities of one state.
 */
public class CityResponse implements Serializable {
    private String result;
    /**
     * Null when the reply carries no data member; an empty array gives an empty list instead.
     */
    private List<CityData> data;

    public String getResult() {
        return result;
    }

    public List<CityData> getData() {
        return data;
    }

    public class CityData implements Serializable {
        private String city_id;
        private String city_name;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
