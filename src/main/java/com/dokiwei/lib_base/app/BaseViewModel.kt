/*
 * A shared ViewModel base with no members of its own.
 */
package com.dokiwei.lib_base.app

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
