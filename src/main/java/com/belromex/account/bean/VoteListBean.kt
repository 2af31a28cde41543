/*
 * Holds a count, a nullable VoteBean list and a separate nullable list of VoteRemarkBean entries.
 */
package com.belromex.account.bean

class VoteListBean (var count:Int = 0,
                    var list: List<VoteBean>? = null,
                    var remark: List<VoteRemarkBean>? = null)
