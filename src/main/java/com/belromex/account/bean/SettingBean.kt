/*
 * Holds one setting entry: imgPath as a nullable Int, plus a nullable title and type.
 */
package com.belromex.account.bean

class SettingBean (var imgPath:Int? = null,var title: String? = null,var type: String? = null)
