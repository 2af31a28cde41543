/*
 * Key strings as interface fields, which are implicitly public static final; a value stored under
 * one of these keys is found only by the identical string.
 */
package com.belromex.base.constant;

public interface Extras {

    String requestIdKey = "requestId";
    String bundleBeanKey = "bundleBean";
    String requestCodeKey = "requestCode";
    String pageFromKey = "pageFrom";
    String pageTypeKey = "pageType";
    String pageNameKey = "pageName";
    String pagePercentageKey = "pagePercentage";
    String webUrlKey = "webUrl";
    String webStateKey = "webState";
    String webColorKey = "webColor";
    String mobileKey = "mobile";
    String verifySmsKey = "verifySms";
    String requestBoolKey = "requestBool";
    String bookIdKey = "bookId";

}
