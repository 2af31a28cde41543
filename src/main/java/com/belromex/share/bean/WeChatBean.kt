/*
 * Plain mutable holder for share content: title, content, image URL and link, or a softly held
 * bitmap instead. Each constructor fills a different subset and leaves the rest null, with type at
 * 0.
 */
package com.belromex.share.bean

import android.graphics.Bitmap
import java.lang.ref.SoftReference

class WeChatBean {
    var type = 0
    var title: String? = null
    var content: String? = null
    var imgUrl: String? = null
    var url: String? = null

    var id: String? = null

    /**
     * The garbage collector may clear a SoftReference under memory pressure, so bmp?.get() can
     * return null even when bmp is set.
     */
    var bmp: SoftReference<Bitmap>? = null

    constructor()

    constructor(title: String?, content: String?, imgUrl: String?, url: String?) {
        this.title = title
        this.content = content
        this.imgUrl = imgUrl
        this.url = url
    }

    /**
     * Bitmap-only form: all text fields stay null.
     */
    constructor(type: Int, bmp: SoftReference<Bitmap>?) {
        this.type = type
        this.bmp = bmp
    }

    constructor(title: String?, content: String?, imgUrl: String?, url: String?, type: Int) {
        this.title = title
        this.content = content
        this.imgUrl = imgUrl
        this.url = url
        this.type = type
    }

    /**
     * Only the type of its last argument separates this from the five-argument constructor above.
     * For example, a null last argument fits only String?, so it picks this one.
     */
    constructor(
        title: String?,
        content: String?,
        imgUrl: String?,
        url: String?,
        id: String?
    ) {
        this.title = title
        this.content = content
        this.imgUrl = imgUrl
        this.url = url
        this.id = id
    }

    constructor(
        title: String?,
        content: String?,
        imgUrl: String?,
        url: String?,
        id: String?,
        type: Int
    ) {
        this.title = title
        this.content = content
        this.imgUrl = imgUrl
        this.url = url
        this.id = id
        this.type = type
    }
}
