/*
 * Builds one WidgetController per holder over the item view, casting the view's context to
 * Activity, so the view must be inflated with an Activity context. Each bind repopulates the
 * controller with the widget and then sets its listener.
 */
package com.zalrito.components.profiletab.editor

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.callback.WidgetListener
import com.zalrito.controller.profile.WidgetController
import com.zalrito.shared.pojo.ICWidget

class WidgetViewHolder(view: View, val listener: WidgetListener?): RecyclerView.ViewHolder(view) {

    private val widgetController = WidgetController(view.context as Activity, itemView, false)

    fun bind(widget: ICWidget) {
        widgetController.populateWidget(widget, null, false, false)
        widgetController.listener = listener
    }

}
