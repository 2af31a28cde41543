/*
 * Describes one book category: ids, names, display order, icon and selection.
 */
package com.belromex.base.bean

/**
 * isSelected defaults to false; other fields to null.
 */
class BookCatBean(
        var display_order:String?=null,
        var id:String?=null,
        var name:String?=null,
        var parent_id:String?=null,
        var short_name:String?=null,
        var icon:String?=null,
        var isSelected:Boolean=false
)
