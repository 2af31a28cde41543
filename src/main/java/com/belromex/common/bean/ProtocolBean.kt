/*
 * Holds six nullable string fields, all defaulting to null, with no behaviour.
 */
package com.belromex.common.bean

class ProtocolBean(
    var code: String? = null,
    var code_name: String? = null,
    var content: String? = null,
    var dateline: String? = null,
    var id: String? = null,
    var user_id: String? = null
)
