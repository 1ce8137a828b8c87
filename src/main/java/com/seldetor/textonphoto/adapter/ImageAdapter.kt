package com.seldetor.textonphoto.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.listener.OnImageClickListener
import java.io.File

/**
 * Grid of saved pictures; a tap reports the picture's position.
 */
class ImageAdapter(
    private val context: Context,
    private val listImage: ArrayList<File>,
    private val listener: OnImageClickListener
) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.image_item, parent, false))
    }

    override fun getItemCount(): Int {
        return listImage.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(listImage[position]).into(holder.imageView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.ivImage)

        init {
            imageView.setOnClickListener { listener.onImageClickListener(adapterPosition) }
        }
    }
}
