/*
 * Domain list page: shows RecognizeConfigFactory.DOMAINS under the professional domain title and
 * stores a tapped pair as the target pair in the shared settings view model.
 */
package com.iflytek.docs.business.edit.shorthand.setting;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

import unnamed.RecognizeConfigFactory;

public class DomainFragment extends AbsListSelectFragment {

    public static DomainFragment newInstance() {

        Bundle args = new Bundle();

        DomainFragment fragment = new DomainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemSelected(int position, Pair<String, String> item) {
        super.onItemSelected(position, item);
        settingViewModel.setTargetPair(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listBinding.titleText.setText(getString(R.string.professional_domain));
        setItems(RecognizeConfigFactory.DOMAINS);
        // Runs after setItems; the check mark follows the current target pair's label, which must
        // be non-null here.
        selectedName = settingViewModel.getTargetPair().getValue().first;
    }
}
