/*
 * Groups nine nullable strings, a nullable string list and a nullable BookListBean; every property
 * defaults to null, so readers must null-check each one.
 */
package com.belromex.common.bean

import com.belromex.base.bean.BookListBean

class SharePosterBean(
    var background: String? = null,
    var background_list: List<String>? = null,
    var first_content: String? = null,
    var first_title: String? = null,
    var image: String? = null,
    var intro: String? = null,
    var qrcode: String? = null,
    var qrcode_msg: String? = null,
    var remark: String? = null,
    var title: String? = null,
    var recommend_list: BookListBean? = null
)
