package com.iflytek.docs.business.edit.toolbar;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.edit.BaseEditFragment;
import com.iflytek.docs.model.Format;
import com.iflytek.libcommon.extention.LiveDataBus;

public abstract class BaseFormatFragment <T extends ViewDataBinding> extends BaseEditFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every format event on the bus is handed to onFormatChanged, with this fragment's view
        // lifecycle passed as the observer's owner.
        LiveDataBus.get().<Format>with("event_format").observeEvent(getViewLifecycleOwner(), format -> {
            onFormatChanged(format);
        });
    }

}
