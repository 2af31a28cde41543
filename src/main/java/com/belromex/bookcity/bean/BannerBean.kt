package com.belromex.bookcity.bean

/**
 * 书城banner实体类
 */
class BannerBean(
        var image: String? = null,
        var title: String? = null,
        var remark: String? = null,
        var url: String? = null,
        var url_type: String? = null
)
