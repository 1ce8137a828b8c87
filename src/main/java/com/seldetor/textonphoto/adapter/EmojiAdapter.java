/*
 * Shows each emoji string from the photo editor library as text in a RecyclerView row and reports
 * taps to an EmojiListener. The list is read once in the constructor, and getItemCount and every
 * bind index into that same list, so the row count and row contents always agree.
 */
package com.seldetor.textonphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetor.textonphoto.R;
import com.seldetor.textonphoto.listener.EmojiListener;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {
    private Context context;
    private EmojiListener listener;
    private ArrayList<String> emojiList;


    public EmojiAdapter( Context context, EmojiListener listener) {
        this.context = context;
        this.listener = listener;
        this.emojiList = PhotoEditor.getEmojis(context);
    }

    @NonNull
    @Override
    public EmojiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to its parent;
        // the parent is still passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.layout_emoji, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull EmojiAdapter.ViewHolder holder, int position) {
        holder.onBind(position);

    }

    @Override
    public int getItemCount() {
        return emojiList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmoji;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEmoji = itemView.findViewById(R.id.tvEmoji);
        }
        public void onBind(int position){
            tvEmoji.setText(emojiList.get(position));
            tvEmoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped emoji is looked up with the position captured when this row was
                    // bound and is passed to the listener as a plain string.
                    listener.onEmojiClickListener(emojiList.get(position));
                }
            });
        }
    }
}
