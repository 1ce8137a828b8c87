/*
 * Lists font files as rows, each label drawn in its own typeface loaded from the app's assets, and
 * marks one row as selected with a check image. The selected position is kept in a map under key
 * 1. It is seeded from fontDefault in the constructor and overwritten on each tap. onBind compares
 * it with the row position to show or hide the check. Taps also forward the font file name to a
 * StickerListener.
 */
package com.seldetor.textonphoto.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetor.textonphoto.R;
import com.seldetor.textonphoto.listener.StickerListener;
import com.seldetor.textonphoto.model.Font;

import java.util.HashMap;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private Context context;
    private StickerListener listener;
    private List<Font> fonts;
    // Key 1 holds the position of the currently selected font
    HashMap<Integer, Integer> hashMap = new HashMap<>();
    private Integer fontDefault;

    public FontAdapter(Context context, StickerListener listener, Integer fontDefault, List<Font> fonts) {
        this.context = context;
        this.listener = listener;
        this.fontDefault = fontDefault;
        this.fonts = fonts;
        // Seeds the selection so the row at index fontDefault shows its check on first bind.
        hashMap.put(1, fontDefault);
    }

    @NonNull
    @Override
    public FontAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.font_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull FontAdapter.ViewHolder holder, int position) {
        holder.onBind(position);

    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFontName;
        ImageView imageCheckFont;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFontName = itemView.findViewById(R.id.textViewFontName);
            imageCheckFont = itemView.findViewById(R.id.imageCheckFont);
        }

        public void onBind(int position) {

            // Font names are file names under the assets "font" folder, so "Title.ttf" loads asset
            // font/Title.ttf; a new Typeface is created on every bind.
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "font/" + fonts.get(position).getNameFont());
            tvFontName.setTypeface(myTypeface);
            if (hashMap.get(1) == position) {
                imageCheckFont.setVisibility(View.VISIBLE);
            } else {
                imageCheckFont.setVisibility(View.GONE);
            }
            // The label drops the extension: for "Title.ttf" lastIndexOf gives 5 and substring(0,
            // 5) yields "Title".
            int dotIndex = fonts.get(position).getNameFont().lastIndexOf(".");
            String name = fonts.get(position).getNameFont().substring(0, dotIndex);
            tvFontName.setText(name);

            tvFontName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the holder's current adapter position, while the
                    // stored selection uses the position captured when this row was bound.
                    listener.onStickerClickListener(fonts.get(position).getNameFont(), getAdapterPosition());
                    if (hashMap.size() != 0) {
                        hashMap.replace(1, position);
                    } else {
                        hashMap.put(1, position);
                    }
                    // Only this row is rebound, which makes its check image visible.
                    notifyItemChanged(position);
                }
            });
        }
    }

}
