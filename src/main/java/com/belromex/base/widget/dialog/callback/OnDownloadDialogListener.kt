/*
 * Declares two parameterless callbacks, one for confirming and one for cancelling.
 */
package com.belromex.base.widget.dialog.callback

interface OnDownloadDialogListener {
    fun onConfirm()
    fun onCancel()
}
