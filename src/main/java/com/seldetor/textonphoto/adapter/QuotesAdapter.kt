/*
 * Shows a list of Quotes as text rows and reports a tapped quote to a listener. setData stores the
 * list and the context used to inflate rows. The listener must be set before any view is created,
 * because each holder takes it once in onCreateViewHolder. ViewHolder is a nested class, so it
 * receives the listener as an argument and keeps the last bound Quotes to hand over on a tap.
 */
package com.seldetor.textonphoto.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.model.Quotes

class QuotesAdapter : RecyclerView.Adapter<QuotesAdapter.ViewHolder>() {
    private var mContext: Context? = null
    /**
     * Starts empty, so a new adapter reports zero items until setData runs.
     */
    private var listUrlQuotes: List<Quotes>? = emptyList()
    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onItemClick(quotes: Quotes)
    }

    /**
     * Supplies the data, and must run before the adapter is attached.
     */
    fun setData(mContext: Context?, listUrlQuotes: List<Quotes>?) {
        this.mContext = mContext
        this.listUrlQuotes = listUrlQuotes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mInflater: LayoutInflater = LayoutInflater.from(mContext)
        val viewHolder = ViewHolder(mInflater.inflate(R.layout.suggestions_quotes_item, parent, false))
        viewHolder.setOnClickListener(onClickListener!!)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return listUrlQuotes!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(listUrlQuotes!![position])
    }

    class ViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        private val textView = viewItem.findViewById<TextView>(R.id.textViewContentQuotes)
        /**
         * The quote last bound to this holder. A click sends the quote the holder shows at that
         * moment.
         */
        private var listUrlQuotes: Quotes? = null
        fun setOnClickListener(onClickListener: OnClickListener) {
            // Only the constraintLayoutCopy area responds to taps, not the whole row.
            itemView.findViewById<ConstraintLayout>(R.id.constraintLayoutCopy).setOnClickListener {
                onClickListener.onItemClick(listUrlQuotes!!)
            }
        }

        fun bindData(listUrlQuotes: Quotes) {
            this.listUrlQuotes = listUrlQuotes
            textView.text = listUrlQuotes.text
        }
    }
}
