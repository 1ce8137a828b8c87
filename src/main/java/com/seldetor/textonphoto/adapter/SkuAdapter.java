/*
 * Shows purchase options as rows with a type label, description, price and selected mark, and
 * reports taps by position to a SkuListener. The label and description depend only on the row
 * index, not on the Sku: index 0 is shown as the annual plan and index 1 as the weekly one. The
 * price text and the selected mark come from each Sku object.
 */
package com.seldetor.textonphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetor.textonphoto.R;
import com.seldetor.textonphoto.application.App;
import com.seldetor.textonphoto.listener.SkuListener;
import com.seldetor.textonphoto.model.Sku;

import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.ViewHolder> {
    private Context context;
    private List<Sku> mSkus;
    private SkuListener listener;

    public SkuAdapter(Context context, List<Sku> mSkus, SkuListener listener) {
        this.context = context;
        this.mSkus = mSkus;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_sku, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SkuAdapter.ViewHolder holder, int position) {
        holder.onBind(position);

    }

    @Override
    public int getItemCount() {
        return mSkus.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType, tvPrice, tvDescription;
        LinearLayout llSku;
        ImageView ivSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            llSku = itemView.findViewById(R.id.llSku);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }

        public void onBind(int position) {
            Sku sku = mSkus.get(position);
            // Rows at any index other than 0 or 1 get no type or description set here, so they
            // show whatever the inflated or recycled view already holds.
            if (position == 1) {
                tvType.setText(App.getContext().getString(R.string.weekly));
                tvDescription.setText(App.getContext().getString(R.string.biller_week));
            } else if(position == 0){
                tvType.setText(App.getContext().getString(R.string.annualy));
                tvDescription.setText(App.getContext().getString(R.string.biller_annualy));
            }
            // Visibility is set in both branches so a recycled row does not keep another item's
            // mark.
            if(sku.isSelected()){
                ivSelect.setVisibility(View.VISIBLE);
            }
            else {
                ivSelect.setVisibility(View.GONE);
            }
            // The string from getPrice is displayed as is, with no formatting applied here.
            tvPrice.setText(sku.getPrice());
            llSku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row is clickable, and the listener gets the position captured at
                    // bind time.
                    listener.onSkuClickListener(position);
                }
            });
        }
    }

}
