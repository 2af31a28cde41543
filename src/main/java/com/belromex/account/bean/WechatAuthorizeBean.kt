/*
 * Holds a single need_bind flag, which is false unless it is set.
 */
package com.belromex.account.bean

class WechatAuthorizeBean (var need_bind:Boolean = false)
