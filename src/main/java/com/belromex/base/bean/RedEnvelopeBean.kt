/*
 * Pairs an Int binded value, 0 by default, with nullable RedEnvelopeInfoBean and
 * RedEnvelopeShareBean parts.
 */
package com.belromex.base.bean

class RedEnvelopeBean(
    var binded: Int = 0,
    var info: RedEnvelopeInfoBean? = null,
    var share: RedEnvelopeShareBean? = null
)
