/*
 * Pairs a nullable title with nullable content, both defaulting to null.
 */
package com.belromex.account.bean

class VoteRemarkBean (var title:String? = null,var content: String? = null)
