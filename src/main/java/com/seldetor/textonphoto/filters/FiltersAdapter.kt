package com.seldetor.textonphoto.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import ja.burhanrashid52.photoeditor.PhotoFilter

/**
 * One row a filter, by name; the row tapped last is marked.
 */
class FiltersAdapter(private val listener: FilterListener, private val filters: List<PhotoFilter>) :
    RecyclerView.Adapter<FiltersAdapter.ViewHolder>() {
    private var selected = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_filter_view, parent, false))
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvFilterName.text = filters[position].name
        holder.tvFilterName.setTextColor(ContextCompat.getColor(holder.itemView.context,
            if (position == selected) R.color.format_on else R.color.white))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvFilterName: TextView = view.findViewById(R.id.tvFilterName)

        init {
            tvFilterName.setOnClickListener {
                selected = adapterPosition
                listener.onFilterClickListener(filters[adapterPosition])
            }
        }
    }
}
