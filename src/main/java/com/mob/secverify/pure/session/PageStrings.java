/*
 * Holds localized page texts as constants. Some are read directly from string resources and others
 * through ResourceStrings with an English fallback. All are static finals, so they are resolved
 * once, when the class is first used, and MobSDK.getContext() must already return a context by
 * then.
 */
package com.mob.secverify.pure.session;

import com.mob.MobSDK;
import com.mob.secverify.util.ResourceUtils;
import com.mob.tools.utils.ResHelper;

public class PageStrings {

    public static final String serviceAndPrivacy
            = ResourceUtils.getString(ResHelper.getStringRes(MobSDK.getContext(), "sec_verify_service_and_privacy"));

    public static final String agreementTitleCtcc
            = ResourceUtils.getString(ResHelper.getStringRes(MobSDK.getContext(), "sec_verify_page_agreement_title_ctcc"));

    /**
     * The second argument is the fallback ResourceStrings is given alongside the resource key.
     */
    public static final String agreementCmcc = ResourceStrings.get("agreement_tv_cmcc", "agreement cmcc");

    public static final String sloganCmcc = ResourceStrings.get("hint_service_applier_cmcc", "cmcc slogan");

    public static final String serviceName
            = ResourceUtils.getString(ResHelper.getStringRes(MobSDK.getContext(), "service_name"));

    public static final String sloganCtcc
            = ResourceStrings.get("hint_service_applier", "ctcc slogan ");

    public static final String cuccVersionName = ResourceStrings.get("cucc_version_name", "cucc version name");
}
