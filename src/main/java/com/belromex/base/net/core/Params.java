/*
 * Collects request parameters in a HashMap; getParams returns that live map, not a copy, and the
 * timestamp overload first adds fixed keys into it.
 */
package com.belromex.base.net.core;

import com.belromex.base.base.BaseApplication;
import com.belromex.base.constant.Constant;
import com.belromex.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Params {

    public Map<String,Object> map = new HashMap<>();

    public Params append(String key,Object v){
        // Null values are skipped, so they neither add a key nor clear an existing one; a repeated
        // key overwrites.
        if(v != null){
            map.put(key,v);
        }
        return this;
    }

    public Map<String, Object> getParams(){
        return map;
    }

    public Params setMap(Map<String, Object> map) {
        this.map = map;
        return this;
    }

    public Map<String, Object> getParams(String timestamp){
        map.put("timestamp", timestamp);
        map.put("network", StringUtils.getNetworkType(BaseApplication.getInstance()));

        if(BaseApplication.getInstance().getApplicationInfo().packageName.equals(Constant.appPackageName)){
            map.put("free","1");
        }

        return map;
    }
}
