package com.solneto.xbqcore.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.solneto.xbqcore.R;
import com.solneto.xbqcore.base.BaseBindingAdapter;
import com.solneto.xbqcore.base.BindingViewHolder;
import com.solneto.xbqcore.base.CheckableBean;
import com.solneto.xbqcore.databinding.RvGoldCoinBinding;
import com.solneto.xbqcore.net.common.vo.ProductVO;

/**
 * 单选金币套餐列表
 */
public class GoldCoinAdapter extends BaseBindingAdapter<RvGoldCoinBinding, CheckableBean<ProductVO>> {

    public GoldCoinAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<RvGoldCoinBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_gold_coin, parent, false);
        BindingViewHolder<RvGoldCoinBinding> holder = new BindingViewHolder<>(view);
        view.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos < 0) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(i == pos);
            }
            notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<RvGoldCoinBinding> holder, int position) {
        CheckableBean<ProductVO> bean = list.get(position);
        ProductVO product = bean.getData();
        holder.viewBinding.tvName.setText(product.getName());
        holder.viewBinding.tvPrice.setText("¥" + product.getPrice());
        holder.viewBinding.tvDesc.setText(product.getDesc());
        holder.viewBinding.ivCheck.setImageDrawable(ContextCompat.getDrawable(context,
                bean.isChecked() ? R.drawable.ic_round_checked : R.drawable.ic_round_unchecked));
    }
}
