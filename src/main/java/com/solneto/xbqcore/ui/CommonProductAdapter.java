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
import com.solneto.xbqcore.databinding.RvCommonProductBinding;
import com.solneto.xbqcore.net.common.vo.ProductVO;

/**
 * 单选商品列表
 */
public class CommonProductAdapter extends BaseBindingAdapter<RvCommonProductBinding, CheckableBean<ProductVO>> {

    public CommonProductAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<RvCommonProductBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_common_product, parent, false);
        BindingViewHolder<RvCommonProductBinding> holder = new BindingViewHolder<>(view);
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
    public void onBindViewHolder(BindingViewHolder<RvCommonProductBinding> holder, int position) {
        CheckableBean<ProductVO> bean = list.get(position);
        ProductVO product = bean.getData();
        holder.viewBinding.tvName.setText(product.getName());
        holder.viewBinding.tvPrice.setText("¥" + product.getPrice());
        holder.viewBinding.tvDesc.setText(product.getDesc());
        holder.viewBinding.ivCheck.setImageDrawable(ContextCompat.getDrawable(context,
                bean.isChecked() ? R.drawable.ic_round_checked : R.drawable.ic_round_unchecked));
    }
}
