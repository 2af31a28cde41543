/*
 * Every Int field defaults to 0, so the no-argument constructor gives an all-zero record.
 */
package com.belromex.base.bean

class ReadRecordBean(
    var book_id: Int = 0,
    var sectionId: Int = 0,
    var percentage: Int = 0,
    var titleId: Int = 0
)
