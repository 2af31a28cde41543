/*
 * Holds a count, default 0, and a nullable list of BookPointBean records.
 */
package com.belromex.account.bean

class BookPointListBean (var count:Int = 0,
                         var list: List<BookPointBean>? = null)
