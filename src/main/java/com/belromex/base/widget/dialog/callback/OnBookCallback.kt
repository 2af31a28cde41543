package com.belromex.base.widget.dialog.callback

/**
 * Callback for a dialog's confirm button; the value may be null.
 */
interface OnBookCallback {
    fun onConfirm(value: String?)
}
