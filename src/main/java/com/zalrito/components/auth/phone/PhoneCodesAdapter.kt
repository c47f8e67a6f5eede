/*
 * Shows country phone codes in a list widget, each row carrying the code's dial value and a flag
 * built from its country code. getView serves the collapsed item and getDropDownView serves the
 * open list. Both inflate their own layout and hand the row to setItemForCode, which fills in the
 * text.
 */
package com.zalrito.components.auth.phone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.zalrito.R
import com.zalrito.extensions.flagEmoji
import com.zalrito.shared.models.intro.ICPhoneCode2
import com.zalrito.utils.UiUtils

class PhoneCodesAdapter(context: Context,
                        val codes: ArrayList<ICPhoneCode2>): ArrayAdapter<ICPhoneCode2>(context, 0, codes) {

    private val layoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, cv: View?, parent: ViewGroup): View {
        // A recycled view is reused as is, so setItemForCode must overwrite every field a previous
        // code set.
        val view = cv ?: layoutInflater.inflate(R.layout.layout_phone_code, parent, false)
        val code = getItem(position)

        if(code != null) {
            setItemForCode(view, code)
        }

        return view

    }

    override fun getDropDownView(position: Int, cv: View?, parent: ViewGroup): View {
        // The passed-in view is ignored, so each dropdown row is a freshly inflated view.
        val view = layoutInflater.inflate(R.layout.layout_phone_code_dropdown, parent, false)
        val code = getItem(position)

        if(code != null) {
            setItemForCode(view, code)
        }

        return view
    }

    private fun setItemForCode(view: View, code: ICPhoneCode2) {
        // Alpha is reset to fully opaque so a reused row shows at full opacity whatever alpha it
        // had before.
        view.alpha = 1f

        view.findViewById<TextView>(R.id.tv_code_value).text = code.code
        view.findViewById<TextView>(R.id.tv_code_flag).text = UiUtils.fromHtml(code.countryCode.flagEmoji())
    }

    /**
     * Every row counts as enabled, so no dropdown entry is shown as disabled.
     */
    override fun areAllItemsEnabled(): Boolean {
        return true
    }


}
