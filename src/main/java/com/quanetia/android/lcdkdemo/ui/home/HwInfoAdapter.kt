/*
 * Supplies a list widget with one row per label/value string pair, each row showing the pair's
 * first string in tvLabel and its second in tvResult. getView inflates item_hardware_info only
 * when no recycled row is passed in, and caches that row's two TextViews in an ItemHolder stored
 * as the view's tag so reused rows skip the lookups.
 */
package com.quanetia.android.lcdkdemo.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quanetia.android.lcdkdemo.R

class HwInfoAdapter(context: Context?, var entities: List<Pair<String, String>>) :
    BaseAdapter() {
    private val inflater = LayoutInflater.from(context)
    override fun getCount(): Int {
        return entities.size
    }

    override fun getItem(position: Int): Pair<String, String> {
        return entities[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the label's hash, so two pairs with the same label report the same id.
        return entities[position].first.hashCode().toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row = convertView
        val holder: ItemHolder
        if (row == null) {
            row = inflater.inflate(R.layout.item_hardware_info, parent, false)
            holder = ItemHolder(row)
            row.tag = holder
        } else {
            holder = row.tag as ItemHolder
        }
        holder.tvLabel.text = entities[position].first
        holder.tvResult.text = entities[position].second
        return row!!
    }

    inner class ItemHolder(row: View) {
        val tvLabel: TextView = row.findViewById<TextView>(R.id.tvLabel)
        val tvResult: TextView = row.findViewById<TextView>(R.id.tvResult)
    }
}
