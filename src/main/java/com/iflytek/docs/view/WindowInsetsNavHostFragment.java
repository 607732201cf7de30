/*
 * Navigation host fragment whose content view is an InsetsFrameLayout instead of the default
 * container.
 */
package com.iflytek.docs.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import unnamed.InsetsFrameLayout;

public class WindowInsetsNavHostFragment extends NavHostFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new InsetsFrameLayout(inflater.getContext());
        // Giving the frame the fragment's own id makes it the container into which the navigator
        // places destination fragments.
        frameLayout.setId(getId());
        return frameLayout;
    }
}
