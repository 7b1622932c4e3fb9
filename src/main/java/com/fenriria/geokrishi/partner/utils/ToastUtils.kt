/*
 * Shows a short toast; a null message shows an empty one.
 */
package com.fenriria.geokrishi.partner.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showToastMessage(context: Context, message: String?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
    }
}
