package com.seldetor.textonphoto.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldetor.textonphoto.R;
import com.seldetor.textonphoto.listener.StickerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    private Context context;
    private StickerListener listener;
    private List<String> stickers;

    public StickerAdapter(Context context, StickerListener listener) {
        this.context = context;
        this.listener = listener;
        stickers = new ArrayList<>();
        stickers = getSticker();
    }

    /**
     * Returns the names directly under assets/stickers as a fixed-size list from Arrays.asList; on
     * IOException it prints the stack trace and returns null.
     */
    private List<String> getSticker(){
        AssetManager assetManager = context.getAssets();
        try {
            return Arrays.asList(assetManager.list("stickers"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSticker;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSticker = itemView.findViewById(R.id.ivSticker);
        }

        public void onBind(int position) {

            Glide.with(context).load(Uri.parse("file:///android_asset/stickers/" + stickers.get(position))).into(ivSticker);
            ivSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bare file name, not the full URI, together with the holder's
                    // current adapter position.
                    listener.onStickerClickListener(stickers.get(position),getAdapterPosition());
                }
            });
        }
    }

}
