package com.belromex.base.widget.dialog.callback

/**
 * Callback for when a book is chosen; the name may be null.
 */
interface OnBookCallback {
    fun onBookSelected(name: String?)
}
