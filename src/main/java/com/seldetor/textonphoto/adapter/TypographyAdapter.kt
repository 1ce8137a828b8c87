/*
 * Shows a list of typography image URLs in a RecyclerView, loading each one into its item's
 * ImageView with Glide and passing the URL of a tapped item to a listener. Call setData and
 * setOnClickListener before the list is laid out, because onCreateViewHolder inflates with the
 * stored context and force-unwraps the stored listener.
 */
package com.seldetor.textonphoto.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.seldetor.textonphoto.R

class TypographyAdapter: RecyclerView.Adapter<TypographyAdapter.ViewHolder>() {

    private var mContext: Context? = null
    private var listUrlTypography: List<String> = emptyList()
    private var onClickListener: OnClickListener? = null

    interface OnClickListener{
        fun onItemClick(urlTypography: String)
    }

    fun setOnClickListener(onClickListener: OnClickListener){
        this.onClickListener = onClickListener
    }

    fun setData(mContext: Context?, listUrlTypography: List<String>?){
        this.mContext = mContext
        // A null list becomes empty, so getItemCount returns 0 and no rows are created.
        this.listUrlTypography = listUrlTypography ?: emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.typography_item, parent, false)
        val viewHold = ViewHolder(view)
        // The listener is attached once per holder, not on every bind, and the click lambda reads
        // the holder's current URL, so a recycled holder reports the URL it was last bound to.
        viewHold.setOnClickListener(onClickListener!!)
        return  viewHold
    }

    override fun getItemCount(): Int {
        return listUrlTypography.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(listUrlTypography[position])
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        private val imageView = view.findViewById<ImageView>(R.id.imageTypography)
        private var urlTypography: String? = null

        fun setOnClickListener(onClickListener: OnClickListener){
            itemView.setOnClickListener {
                // If the item is tapped before bindData has run, toString on the null URL passes
                // the text "null".
                onClickListener.onItemClick(urlTypography.toString())
            }
        }

        fun bindData(urlTypography: String){
            // The URL is stored before loading so the click handler reports the image that is
            // actually shown.
            this.urlTypography = urlTypography
            Glide.with(itemView.context).load(urlTypography).into(imageView)
        }
    }

}
