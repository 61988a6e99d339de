package com.cydator.sdk.feature.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import com.cydator.sdk.common.base.dialog.BaseDialog
import com.cydator.sdk.common.base.inerface.BoxFloatViewListener
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.ext.Ext.setOnclick
import com.cydator.sdk.feature.floatview.GmFloatBar

import org.json.JSONArray
import org.json.JSONObject

/**
 * 规则列表: the saved auto-click rules; a chosen rule opens in a GmFloatBar in place of any open one.
 */
class GmSpaceLinkerRuleListDialog : BaseDialog() {

    companion object {
        fun init(listener: BoxFloatViewListener): GmSpaceLinkerRuleListDialog {
            val dialog = GmSpaceLinkerRuleListDialog()
            dialog.setBoxFloatViewListener(listener)
            return dialog
        }
    }

    private lateinit var rules: JSONArray

    override fun inflateViewRes(): String {
        return "gamehelper_click_bottom_dialog"
    }

    override fun initView() {
        // Read once when the view is built; a delete changes this copy and writes the whole list
        // back.
        rules = GmFloatBar.loadRules()
        val listView = Ext.view("rv_record", view) as ListView
        // Shown in place of the list while no rule is saved.
        listView.emptyView = Ext.view("tip", view)
        listView.adapter = object : BaseAdapter() {
            override fun getCount() = rules.length()

            override fun getItem(position: Int): JSONObject = rules.getJSONObject(position)

            override fun getItemId(position: Int) = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = convertView ?: resource.getLayoutView("gamehelper_click_record_item")
                val rule = getItem(position)
                (Ext.view("record_name", item) as TextView).text =
                    "${rule.getString("name")}  ${rule.getJSONArray("points").length()}个点"
                // GmFloatBar.init sets current before this dismiss runs, which onDismiss relies
                // on.
                item.setOnclick {
                    GmFloatBar.init(activity, boxFloatViewListener, rule)
                    dismissAllowingStateLoss()
                }
                // Listeners are set anew on each getView, so position always matches the row
                // shown.
                Ext.view("delete", item).setOnclick {
                    rules.remove(position)
                    GmFloatBar.saveRules(rules)
                    notifyDataSetChanged()
                }
                return item
            }
        }
        Ext.view("back", view).setOnclick { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // While a bar is open the ball stays away; the bar brings it back when it closes.
        if (GmFloatBar.current != null) {
            boxFloatViewListener = null
        }
        // This has to follow the null-out, because the base class calls the listener here.
        super.onDismiss(dialog)
    }
}
