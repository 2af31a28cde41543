/*
 * Delivers the token, opToken and operator strings of one verification result.
 */
package com.belromex.share.utils.callback

interface ISecVerifyCallback {
    fun onSecVerifyResult(token: String, opToken: String, operator: String)
}
