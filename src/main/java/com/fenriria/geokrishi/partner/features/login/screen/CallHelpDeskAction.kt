/*
 * Click callback that starts the given intent only when the Context reports an inserted SIM.
 * Otherwise it shows a fixed toast message instead.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import android.content.Context
import android.content.Intent
import com.fenriria.geokrishi.partner.utils.ToastUtils
import com.fenriria.geokrishi.partner.utils.isSIMInserted

class CallHelpDeskAction(private val context: Context, private val intent: Intent) : () -> Unit {
    override fun invoke() {
        // The SIM check runs on every call, so a card inserted later counts without rebuilding
        // this object.
        if (context.isSIMInserted()) {
            context.startActivity(intent)
        } else {
            ToastUtils.showToastMessage(context, "सिम कार्ड फेला परेन")
        }
    }
}
