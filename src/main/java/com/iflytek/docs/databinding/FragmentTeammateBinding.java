/*
 * Declares the typed binding for the teammate layout, exposing its close button, teammate list and
 * edit-count text as final fields, with static inflate helpers. It declares no bindable variables,
 * and a subclass fills the fields from the inflated views.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;

public abstract class FragmentTeammateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView teammateList;
    @NonNull
    public final TextView editNumText;
    /**
     * The views arrive already cast from the subclass's bindings array and stay fixed for the
     * binding's life.
     */
    public FragmentTeammateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, RecyclerView teammateList, TextView editNumText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.teammateList = teammateList;
        this.editNumText = editNumText;
    }
    @NonNull
    public static FragmentTeammateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTeammateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object componentToUse) {
        // Inflates fragment_teammate and casts the result to this type.
        return (FragmentTeammateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_teammate, root, attachToRoot, componentToUse);
    }
}
