package com.belromex.bookcity.bean

import com.belromex.base.bean.BookBean
import com.belromex.base.bean.TodayRecommBean

/*
* 文件名：FeaturedBean
* 功能：用于接收热门推荐参数的数据类
*/
class FeaturedBean(
        var banner_list: List<BannerBean>? = null,
        var book_recommend: String? = null,
        var cat_list: List<BooksForCatBean>? = null,
        var day_recommend_list: ArrayList<ArrayList<BookBean>>? = null,
        var finish_list: ArrayList<ArrayList<BookBean>>? = null,
        var free_expire_time: Long = 0,
        var free_list: List<BookBean>? = null,
        var last_read: LastReadBean? = null,
        var day: Int = 0,
        var middle_recommend: TodayRecommBean? = null
)
