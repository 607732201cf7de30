/*
 * Activity whose whole content is a navigation host: after BaseActivity's grant step it inflates
 * activity_navigation and takes the NavController from nav_host_fragment. It then hands that
 * controller, the host's child fragment manager and id, and the graph id from setNavigationRes to
 * NavigationSetup.
 */
package com.iflytek.docs.base.ui;

import android.os.Bundle;

import androidx.annotation.NavigationRes;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.iflytek.docs.R;

import unnamed.NavigationSetup;

public abstract class BaseNavigationActivity extends BaseActivity {
    public NavController mNavController;

    /**
     * Subclasses return the navigation graph resource shown in the host.
     */
    @NavigationRes
    public abstract int setNavigationRes();

    @Override
    public void afterAppGranted(Bundle savedInstanceState) {
        super.afterAppGranted(savedInstanceState);
        needButter = false;
        setContentView(R.layout.activity_navigation);

        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        mNavController = NavHostFragment.findNavController(navHostFragment);
        NavigationSetup.a(this,
                navHostFragment.getChildFragmentManager(),
                mNavController,
                navHostFragment.getId(),
                setNavigationRes());
    }
}
