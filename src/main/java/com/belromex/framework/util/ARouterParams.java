/*
 * Builds a string-keyed parameter map through chained append calls.
 */
package com.belromex.framework.util;

import androidx.collection.ArrayMap;

import java.util.Map;

public class ARouterParams {

    public Map<String,Object> map = new ArrayMap<>();

    /**
     * A null value is skipped, so any earlier value for that key stays.
     */
    public ARouterParams append(String key,Object value){
        if(value!=null){
            map.put(key,value);
        }
        return this;
    }

    public Map<String,Object> getParams(){
        return map;
    }

    /**
     * The passed map replaces the current one as it is, so later appends write into it.
     */
    public ARouterParams setMap(Map<String,Object> map){
        this.map = map;
        return this;
    }

}
