/*
 * Lists color swatches and marks the selected one with a check image. setData supplies the colors,
 * the layout choice, the initially selected color and a name. The color_item layout is used when
 * type is 1, and the grid layout otherwise. A click reports the color, position and nameAdapter to
 * the listener. It then stores that color in colorBefor and redraws every row, so only swatches
 * equal to it show the check.
 */
package com.seldetor.textonphoto.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.seldetor.textonphoto.R

class ColorAdapter : RecyclerView.Adapter<ColorAdapter.ViewHolder>() {
    private var mContext: Context? = null
    private var listColors: List<Int> = emptyList()
    /**
     * The currently selected color; while it is null, no swatch shows the check. It is compared by
     * value, so equal colors at several positions would all be checked.
     */
    var colorBefor : Int? = null
    private var type : Int? = null
    private var onClickListener: OnClickListener? = null
    /**
     * Sent back with each click, so a listener shared by several adapters learns which one fired.
     */
    var nameAdapter : String? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onItemClick(color: Int, position: Int,nameAdapter: String)
    }

    /**
     * Supplies the data, and must run before the adapter is attached. setOnClickListener must
     * also be called before the first view is created.
     */
    fun setData(mContext: Context?, listColors: List<Int>,type:Int,colorBefor : Int,nameAdapter: String) {
        this.mContext = mContext
        this.listColors = listColors
        this.type = type
        this.colorBefor = colorBefor
        this.nameAdapter = nameAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mInflater: LayoutInflater = LayoutInflater.from(mContext)
        val view: View
        if (type == null || type != 1){
            view = mInflater.inflate(R.layout.color_item_grid, parent, false)
        }
        else{
            view = mInflater.inflate(R.layout.color_item, parent, false)
        }

        val viewHolder = ViewHolder(view)
        // The listener is attached once per holder. The click reads the holder's current color, so
        // it stays correct after rebinding.
        viewHolder.setOnClickListener(onClickListener!!)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return listColors.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(listColors[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val  ivColor = view.findViewById<ImageView>(R.id.linerLayoutColor)
        private  var imageCheck = view.findViewById<ImageView>(R.id.imageCheckColor)
        var color : Int? = null
        fun setOnClickListener(onClickListener: OnClickListener) {
            ivColor
                .setOnClickListener {
                    onClickListener.onItemClick(color!!, adapterPosition,nameAdapter!!)
                    colorBefor = color!!
                    // A full refresh is needed because the row that was checked before may be
                    // bound to another holder and must clear its check.
                    notifyDataSetChanged()
                }
        }

        fun bindData(color: Int) {
            this.color = color
            ivColor.backgroundTintList = ColorStateList.valueOf(color)
            if (colorBefor != null){
                if (colorBefor == color){
                    imageCheck.visibility = View.VISIBLE
                }
                else{
                    imageCheck.visibility = View.GONE
                }
            }
            else{
                imageCheck.visibility = View.GONE
            }
            // Only position 0 shows ivCancel. Recycled views need the explicit GONE so the mark
            // does not carry over to other rows.
            if (adapterPosition == 0){
                itemView.findViewById<ImageView>(R.id.ivCancel).visibility = View.VISIBLE
            }
            else{
                itemView.findViewById<ImageView>(R.id.ivCancel).visibility = View.GONE
            }

        }
    }
}
