package com.dokiwei.lib_base.utils

object DialogUtils {

    /** Holds how a shown dialog is closed; [dismiss] runs it. */
    class DialogHolder(private val onDismiss: () -> Unit) {
        fun dismiss() = onDismiss()
    }
}
