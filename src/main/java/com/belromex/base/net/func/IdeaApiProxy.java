/*
 * Wraps a Retrofit service from RetrofitManager in a JDK dynamic proxy whose ProxyHandler signs,
 * and may encrypt, the map and multipart arguments before each call.
 */
package com.belromex.base.net.func;

import com.belromex.base.net.RetrofitManager;

import java.lang.reflect.Proxy;

/*
 *
 * 通过开启动态代理来拦截上层操作,以对参数进行加密组装
 * */
public class IdeaApiProxy {

    public <T> T createApi(Class<T> service){

        T target = RetrofitManager.getInstance().createService(service);

        return (T)Proxy.newProxyInstance(
                        service.getClassLoader(),
                        new Class<?>[] {service},
                        new ProxyHandler(target));
    }

}
