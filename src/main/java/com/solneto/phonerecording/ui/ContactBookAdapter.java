/*
 * Shows contacts as list rows with name and phone number, and passes taps on a row's call icon to
 * a listener set by the host. Rows are inflated from rv_contact_book and wrapped in a
 * BindingViewHolder, and binding reads the entry at the row position from the inherited list. A
 * tap goes through callPhone, which reads the listener at tap time, so a listener set or cleared
 * after binding still applies.
 */
package com.solneto.phonerecording.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ContactBean;
import com.solneto.phonerecording.databinding.RvContactBookBinding;
import com.solneto.xbqcore.base.BaseBindingAdapter;
import com.solneto.xbqcore.base.BindingViewHolder;

public class ContactBookAdapter extends BaseBindingAdapter<RvContactBookBinding, ContactBean> {

    public ContactBookAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingViewHolder<RvContactBookBinding> onCreateViewHolder(@NonNull ViewGroup parent,
                                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_contact_book, parent, false);
        return new BindingViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<RvContactBookBinding> holder,
                                 int position) {
        ContactBean bean = list.get(position);
        RvContactBookBinding viewBinding = holder.viewBinding;
        // Recycled holders keep their old text and click handler, so a null entry clears both;
        // otherwise it would show and call the contact previously bound to that row.
        if (bean != null) {
            viewBinding.tvContactName.setText(bean.getName());
            viewBinding.tvPhoneNumber.setText(bean.getPhone());
            viewBinding.ivCall.setOnClickListener(v -> callPhone(bean));
        } else {
            viewBinding.tvContactName.setText("");
            viewBinding.tvPhoneNumber.setText("");
            viewBinding.ivCall.setOnClickListener(null);
        }
    }

    private void callPhone(ContactBean bean) {
        if (listener != null) {
            listener.onCallClick(bean);
        }
    }

    /**
     * Stays null until setListener is called, and while it is null call taps do nothing.
     */
    private ContactBookItemListener listener;

    public interface ContactBookItemListener {

        void onCallClick(ContactBean bean);
    }

    public ContactBookItemListener getListener() {
        return listener;
    }

    public void setListener(ContactBookItemListener listener) {
        this.listener = listener;
    }
}
