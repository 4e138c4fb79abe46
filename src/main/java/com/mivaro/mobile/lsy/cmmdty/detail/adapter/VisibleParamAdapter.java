/*
 * RecyclerView adapter that shows a list of parameter beans as cells, each with an icon loaded
 * through the given ImageLoader, a name and a value. Each cell's width is fixed when its holder is
 * created, so that three cells fill the parent's inner width less 14dp. A click on a cell is
 * passed to the optional listener with the bean and the cell's position at click time.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.VisibleParamBean;

import java.util.List;

/**
 * 可见的所有参数
 */
public class VisibleParamAdapter extends RecyclerView.Adapter{

    private List<VisibleParamBean> items;
    private ImageLoader imageLoader;
    private OnParamClickListener onItemClickListener;
    /**
     * The list reference is stored as given, and getItemCount reads its size on each call.
     */
    public VisibleParamAdapter(List<VisibleParamBean> items, ImageLoader imageLoader){
        this.items = items;
        this.imageLoader = imageLoader;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cydl_visible_param_item_layout, parent, false);
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getPaddingRight();
        SuningLog.i("xxxx", "onCreateViewHolder: paddingLeft = " + paddingLeft + ",paddingRight = " + paddingRight);
        int screenWidth = parent.getContext().getResources().getDisplayMetrics().widthPixels;
        // Worked example: a 1080px screen at density 3 with no parent padding gives 1080 - 42 =
        // 1038, so each cell is 1038 / 3 = 346px wide.
        int itemWidth = (int)(screenWidth - paddingLeft - paddingRight - 14 * dp);
        // The cast needs the parent to hand out margin-capable layout params; inflating with the
        // parent and attachToRoot false is what gives the view its params here.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = itemWidth / 3;
        view.setLayoutParams(params);
        ParamViewHolder holder = new ParamViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own type are bound; any other holder is left untouched.
        if (holder instanceof ParamViewHolder){
            final ParamViewHolder viewHolder = (ParamViewHolder) holder;
            final VisibleParamBean bean = items.get(position);

            imageLoader.loadImage(bean.getSmallImageUrl(), viewHolder.imageView);
            viewHolder.nameView.setText(bean.getParamName());
            viewHolder.valueView.setText(bean.getParamValue());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null){
                        // getAdapterPosition reads the position at click time, so it stays correct
                        // after inserts or removals that happen without a rebind.
                        onItemClickListener.onClick(bean, viewHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the adapter so that calls can be chained; passing null turns clicks into no-ops.
     */
    public VisibleParamAdapter setOnItemClickListener(OnParamClickListener listener){
        onItemClickListener = listener;
        return this;
    }

    public interface OnParamClickListener{
        void onClick(VisibleParamBean paramBean, int position);
    }

    static private class ParamViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView valueView;

        public ParamViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.iv_top_icon);
            nameView = (TextView)itemView.findViewById(R.id.tv_param_name);
            valueView = (TextView)itemView.findViewById(R.id.tv_param_value);
        }
    }

}
