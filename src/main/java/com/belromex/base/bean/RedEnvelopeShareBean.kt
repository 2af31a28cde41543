/*
 * Carries four nullable strings; a bare constructor call leaves every field null.
 */
package com.belromex.base.bean

class RedEnvelopeShareBean(
    var content: String? = null,
    var img_link: String? = null,
    var share_link: String? = null,
    var title: String? = null
)
