/*
 * Renders each GradientCustom as a rounded, white-bordered gradient swatch and reports taps by
 * position to a GradientListener. Colour strings are parsed into ints on each bind. For
 * backgrounds (isText false), the gradient direction cycles through four orientations by row
 * index. Selection comes from each item's isSelected flag, which the adapter itself never changes.
 * The first row also shows a cancel icon.
 */
package com.seldetor.textonphoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetor.textonphoto.R;
import com.seldetor.textonphoto.application.App;
import com.seldetor.textonphoto.listener.GradientListener;
import com.seldetor.textonphoto.model.GradientCustom;

import java.util.ArrayList;
import java.util.List;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.ViewHolder> {

    private Context context;
    private GradientListener listener;
    private ArrayList<GradientCustom> gradients;
    /**
     * When true, swatches keep the drawable's default orientation instead of the per-row cycle
     * below.
     */
    private boolean isText;

    public GradientAdapter(Context context, ArrayList<GradientCustom> gradients, GradientListener listener, boolean isText) {
        this.context = context;
        this.listener = listener;
        this.gradients = gradients;
        this.isText = isText;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_gradient_bg, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);

    }

    @Override
    public int getItemCount() {
        return gradients.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGradient, ivSelected, ivCancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGradient = itemView.findViewById(R.id.ivGradient);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            ivCancel = itemView.findViewById(R.id.ivCancel);
        }

        public void onBind(int position) {
            // A fresh drawable is built on every bind, so colours and orientation from a recycled
            // row never carry over.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(getColorList(gradients.get(position).getColors()));
            // Set the corner radius (in pixels)
            drawable.setCornerRadius(12f);

            // Set the border stroke width and color
            drawable.setStroke(6, App.getContext().getColor(R.color.white));
            // The direction repeats every four rows: position 5 gives 5 % 4 = 1, so BOTTOM_TOP;
            // position 8 gives 0, so BL_TR.
            if (!isText) {
                switch (position % 4) {
                    case 0:
                        drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                        break;
                    case 1:
                        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                        break;
                    case 2:
                        drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                        break;
                    case 3:
                        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        break;
                }
            }

            if (gradients.get(position).isSelected()) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
            // Row 0 always shows the cancel icon, whatever gradient it holds.
            if (position == 0) {
                ivCancel.setVisibility(View.VISIBLE);
            } else {
                ivCancel.setVisibility(View.GONE);
            }

            ivGradient.setBackground(drawable);

            ivGradient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the bind-time position is reported; no item's selected flag is changed
                    // here.
                    listener.onGradientSelectListener(position);
                }
            });
        }
    }

    /**
     * Converts colour strings with Color.parseColor, so "#FF0000" becomes 0xFFFF0000. A string it
     * cannot parse throws IllegalArgumentException, and an empty list gives an empty array.
     */
    private int[] getColorList(List<String> colorStringList) {
        int[] colorList = new int[colorStringList.size()];
        for (int i = 0; i < colorStringList.size(); i++) {
            colorList[i] = Color.parseColor(colorStringList.get(i));
        }
        return colorList;
    }

}
