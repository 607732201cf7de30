/*
 * Holds the settings state of the shorthand screen as separate MutableLiveData fields that views
 * observe. Every setter writes with setValue, so setters must be called on the main thread, and
 * observers then get the new value at once. The getters for the selected index, recognize type and
 * input type return read-only LiveData. The three string-pair getters return the mutable holders
 * themselves. Nothing here combines or checks the values, so observers receive whatever was set
 * last, including null.
 */
package com.iflytek.docs.business.edit.shorthand.viewmodel;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.iflytek.docs.business.edit.shorthand.RecognizeType;

/**
 * 语记设置vm
 */
public class ShorthandSettingViewModel extends ViewModel {

    public MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

    public MutableLiveData<RecognizeType> recognizeType = new MutableLiveData<>();

    public MutableLiveData<Pair<String, String>> textPair = new MutableLiveData<>();

    public MutableLiveData<Pair<String, String>> sourcePair = new MutableLiveData<>();

    public MutableLiveData<Pair<String, String>> targetPair  = new MutableLiveData<>();

    public MutableLiveData<RecognizeType> inputType = new MutableLiveData<>();

    /**
     * timestamp, refreshSignal and clearSignal have no setter here, so callers write them through
     * the public fields. The two signals are typed Object, so observers react to each emission
     * rather than to a specific value.
     */
    public MutableLiveData<Long> timestamp = new MutableLiveData<>();

    public MutableLiveData<Object> refreshSignal = new MutableLiveData<>();

    public MutableLiveData<Object> clearSignal = new MutableLiveData<>();


    public void setSelectedIndex(int index) {
        selectedIndex.setValue(index);
    }

    public void setSourcePair(Pair<String, String> pair) {
        sourcePair.setValue(pair);
    }

    public void setRecognizeType(RecognizeType type) {
        recognizeType.setValue(type);
    }

    public MutableLiveData<Pair<String, String>> getSourcePair() {
        return sourcePair;
    }

    public void setTargetPair(Pair<String, String> pair) {
        targetPair.setValue(pair);
    }

    public void setInputType(RecognizeType type) {
        inputType.setValue(type);
    }

    public MutableLiveData<Pair<String, String>> getTargetPair() {
        return targetPair;
    }

    public void setTextPair(Pair<String, String> pair) {
        textPair.setValue(pair);
    }

    public MutableLiveData<Pair<String, String>> getTextPair() {
        return textPair;
    }

    public LiveData<RecognizeType> getRecognizeType() {
        return recognizeType;
    }

    public LiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public LiveData<RecognizeType> getInputType() {
        return inputType;
    }
}
