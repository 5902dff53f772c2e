/*
 * Reads the device contacts inside AppExecutors.runDbIO and publishes the list through
 * loadContactLiveData. postValue is used because the lambda may run off the main thread, and
 * observers then receive the list on the main thread.
 */
package com.solneto.phonerecording.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.solneto.phonerecording.core.ContactBean;
import com.solneto.phonerecording.core.ContactUtils;
import com.solneto.xbqcore.base.AppExecutors;
import com.solneto.xbqcore.base.BaseViewModel;

import java.util.List;

public class ContactBookViewModel extends BaseViewModel {

    public MutableLiveData<List<ContactBean>> loadContactLiveData = new MutableLiveData<>();

    public void loadContact(Context context) {
        AppExecutors.runDbIO(() -> {
            List<ContactBean> beans = ContactUtils.getContacts(context);
            loadContactLiveData.postValue(beans);
        });
    }

    public void saveCallOutRecord(ContactBean bean) {
        AppExecutors.runDbIO(() -> {

        });
    }
}
