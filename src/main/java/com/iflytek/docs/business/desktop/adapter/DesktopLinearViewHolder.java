/*
 * Holder for desktop document rows, reusing SpaceLinearHolder's views and binding unchanged.
 */
package com.iflytek.docs.business.desktop.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.docs.business.space.adapter.SpaceLinearHolder;

public class DesktopLinearViewHolder extends SpaceLinearHolder {

    public DesktopLinearViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
