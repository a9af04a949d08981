package brandlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xyh.net.R;
import xyh.net.index.mine.cars.bean.BrandBean;

/**
 * Brand rows: the brand name, highlighted with a check mark when it is the current pick. A tap
 * reports the row's brand to the OnBrandClickListener.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<BrandBean> data;
    private OnBrandClickListener onBrandClickListener;

    public BrandAdapter(Context context, List<BrandBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setData(List<BrandBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnBrandClickListener(OnBrandClickListener onBrandClickListener) {
        this.onBrandClickListener = onBrandClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_car_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BrandBean brandBean = data.get(position);
        holder.nameView.setText(brandBean.getName());
        holder.nameView.setTextColor(brandBean.isChecked() ? Color.parseColor("#199A77") : Color.parseColor("#333333"));
        holder.checkView.setVisibility(brandBean.isChecked() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBrandClickListener != null) {
                    onBrandClickListener.onItemClick(v, brandBean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_brand_name);
            checkView = itemView.findViewById(R.id.iv_brand_check);
        }
    }

    public interface OnBrandClickListener {
        void onItemClick(View view, BrandBean brandBean, int p);
    }
}
