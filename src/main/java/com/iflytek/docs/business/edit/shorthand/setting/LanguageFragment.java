/*
 * Language list page reused for both recognize types. The list it shows and the pair it writes
 * depend on the input type that the common settings page stores before opening it. Items and
 * selection are reloaded in onResume, so the page shows the current input type each time it
 * resumes.
 */
package com.iflytek.docs.business.edit.shorthand.setting;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;

import java.util.List;

import unnamed.DebugLog;
import unnamed.RecognizeConfigFactory;

public class LanguageFragment extends AbsListSelectFragment {

    public static final String TAG = LanguageFragment.class.getSimpleName();

    public RecognizeType recognizeType;

    public static LanguageFragment newInstance() {

        Bundle args = new Bundle();

        LanguageFragment fragment = new LanguageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemSelected(int position, Pair<String, String> item) {
        super.onItemSelected(position, item);
        // Any type other than TYPE_IAT, including null, is treated as the advanced case and writes
        // the source pair.
        if (recognizeType == RecognizeType.TYPE_IAT) {
            settingViewModel.setTextPair(item);
        } else {
            settingViewModel.setSourcePair(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listBinding.titleText.setText(getString(R.string.recognize_lang));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, using the same rule: only TYPE_IAT selects the IAT list and the
        // text pair.
        recognizeType = settingViewModel.getInputType().getValue();
        DebugLog.info(TAG, "onResume mRecognizeType: " + recognizeType);
        List<Pair<String, String>> items;
        if (recognizeType == RecognizeType.TYPE_IAT) {
            selectedName = settingViewModel.getTextPair().getValue().first;
            items = RecognizeConfigFactory.IAT_LANGUAGES;
        } else {
            selectedName = settingViewModel.getSourcePair().getValue().first;
            items = RecognizeConfigFactory.AST_LANGUAGES;
        }
        setItems(items);
    }
}
