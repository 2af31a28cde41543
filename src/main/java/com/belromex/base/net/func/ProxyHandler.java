/*
 * Intercepts each call on a proxied Retrofit service, rewrites its arguments and forwards the call
 * to the real service. invoke defers the work to subscription time and runs signArguments on a
 * clone of the arguments. signArguments walks the parameter annotations: it signs FieldMap and
 * QueryMap maps, and it appends an encrypted param part to Part lists, using readPartBody to read
 * their timestamp.
 */
package com.belromex.base.net.func;

import com.belromex.base.net.core.Params;
import com.belromex.base.net.util.encryption.SecurityUtil;

import io.reactivex.Flowable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import org.reactivestreams.Publisher;

import retrofit2.http.FieldMap;
import retrofit2.http.Header;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public class ProxyHandler implements InvocationHandler {

    public Object target;

    public ProxyHandler(Object target) {
        this.target = target;
    }

    /**
     * Returns the UTF-8 body of the part whose form-data name equals key, or null when no part
     * matches. If several parts match, the last one wins, and a part whose body cannot be read is
     * skipped.
     */
    private String readPartBody(String key, List<MultipartBody.Part> parts) {
        String value = null;
        for (int i = 0; i < parts.size(); ++i) {
            MultipartBody.Part part = parts.get(i);
            RequestBody body = part.body();
            Headers headers = part.headers();
            String headerStr;
            try {
                if (headers != null) {
                    // Headers.toString gives a line such as Content-Disposition: form-data;
                    // name="timestamp" plus a newline. Stripping the prefix and the closing quote
                    // with its newline leaves just timestamp.
                    headerStr = headers.toString().replace("Content-Disposition: form-data; name=\"", "").replace("\"\n", "");
                } else {
                    headerStr = null;
                }
                if (headerStr != null && headerStr.equals(key)) {
                    Buffer bufferedSink = new Buffer();
                    body.writeTo(bufferedSink);
                    value = bufferedSink.readUtf8();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    private void signArguments(Method method, Object[] args) {
        Annotation[][] paramAnnotations = method.getParameterAnnotations();
        if (paramAnnotations.length > 0) {
            String appKey = null;
            for (int i = 0; i < paramAnnotations.length; ++i) {
                for (Annotation annotation : paramAnnotations[i]) {
                    if (annotation instanceof FieldMap || annotation instanceof QueryMap) {
                        if (args[i] instanceof Map) {
                            // Signs a copy, so the caller's map stays unchanged. The timestamp is
                            // read before signing because encryption below replaces every field.
                            Map fields = new HashMap((Map) args[i]);
                            String timestamp = (String) fields.get("timestamp");
                            String sign = SecurityUtil.getSign(fields);
                            fields.put("sign", sign);
                            fields = SecurityUtil.convertParams(fields);
                            // With encryption on, the request carries only param, holding the
                            // encrypted signed fields, and the plain timestamp read earlier.
                            if (SecurityUtil.isEncryptEnabled()) {
                                String encrypted = SecurityUtil.encryptParams(fields);
                                fields.clear();
                                fields.put("param", encrypted);
                                fields.put("timestamp", timestamp);
                            }
                            args[i] = fields;
                        }
                    } else if (annotation instanceof Part) {
                        if (args[i] instanceof List) {
                            List parts = new ArrayList((List) args[i]);
                            String timestamp = readPartBody("timestamp", parts);
                            Params params = new Params();
                            // A Part list is signed only after a Header parameter earlier in the
                            // signature has set appKey. Otherwise signArguments returns and leaves
                            // the remaining arguments as they are.
                            if (appKey == null) {
                                return;
                            }
                            Map<String, Object> fields = params.getParams(timestamp);
                            String sign = SecurityUtil.getSign(fields);
                            fields.put("sign", sign);
                            parts.add(MultipartBody.Part.createFormData("param", SecurityUtil.encryptParams(SecurityUtil.convertParams(fields))));
                            args[i] = parts;
                        }
                    }
                    else if (annotation instanceof Header) {
                        // The header value is split on semicolons, and its fourth field, minus its
                        // fixed prefix, becomes appKey. The value therefore needs at least four
                        // fields.
                        String[] headerArray = args[i].toString().split(";");
                        appKey = headerArray[3].replace("11400_v1_", "");
                    }
                }
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
       // Nothing is signed or sent when invoke returns. The flatMap runs signArguments and the
       // service call each time the result is subscribed to.
       return Flowable.just(true).flatMap(o -> {
            try {
                // A retry subscribes again: sign a fresh copy of the arguments each time.
                Object[] signedArgs = args.clone();
                signArguments(method, signedArgs);
                return (Publisher) method.invoke(target, signedArgs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return Flowable.error(e);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                // Unwraps the reflection wrapper so that subscribers, and retry handlers such as
                // KeyExpiredFunc, see the exception the service method threw.
                return Flowable.error(e.getCause());
            }
        });
    }
}
