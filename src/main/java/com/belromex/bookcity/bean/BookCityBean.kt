package com.belromex.bookcity.bean

import com.belromex.base.bean.BookBean
import com.belromex.base.bean.TodayRecommBean

/**
 * 书城页面数据实体类
 */
class BookCityBean(
        var banner_list: List<BannerBean>? = null,
        var book_recommend: String? = null,
        var last_read: LastReadBean? = null,
        var middle_recommend: TodayRecommBean? = null,
        var one_list: SpecialAreaBooksBean? = null,
        var two_list: SpecialAreaBooksBean? = null,
        var top_recommend: List<BookBean>? = null
)
