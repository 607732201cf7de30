/*
 * Runs keyword searches against FsRepository and publishes results, loading and error for the
 * search screen. Every call stamps lastSearchTime. Each request's callback copies that stamp when
 * it starts and later ignores its own result, finish and error unless the stamp is still current.
 * So only the most recent search updates the LiveData.
 */
package com.iflytek.docs.business.search;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.model.DtoSearchItem;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.List;

import unnamed.DebugLog;
import unnamed.FsRepository;
import unnamed.ResponseCallback;

public class SearchViewModel extends BaseViewModel {
    public MutableLiveData<List<DtoSearchItem>> results = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> error = new MutableLiveData<>();
    /**
     * Millisecond stamp of the latest search call. Empty-keyword calls set it too, which makes any
     * request in flight stale.
     */
    private long lastSearchTime = 0;

    @Override
    public void initRepositories() {
        registerRepository(new FsRepository());
    }

    public void search(String keyword) {
        // Clears an error shown by a previous search before the new one begins.
        error.setValue(false);
        this.lastSearchTime = System.currentTimeMillis();
        // An empty keyword sends no request; it stops loading and posts null results.
        if (TextUtils.isEmpty(keyword)) {
            loading.setValue(false);
            results.setValue(null);
            return;
        }

        DebugLog.info("SearchViewModel","start search:【"+keyword+"】");

        getRepository(FsRepository.class).searchItems(keyword, 30, 60, new ResponseCallback<BaseDto<List<DtoSearchItem>>>() {
            // Responses of superseded searches are ignored
            private long requestTime = 0;
            @Override
            public void onFinish() {
                if(requestTime!=lastSearchTime){
                    return;
                }
                loading.setValue(false);
            }

            @Override
            public void onStart() {
                loading.setValue(true);
                // Copies the current stamp. A later search call changes lastSearchTime, and from
                // then on this callback's updates are skipped.
                requestTime = lastSearchTime;
            }

            @Override
            public void onResult(BaseDto<List<DtoSearchItem>> data) {
                if(requestTime!=lastSearchTime){
                    return;
                }
                loading.setValue(false);
                // A nonzero code posts null results and shows the message with the code, e.g.
                // "msg|1". error stays false because a response did arrive.
                if (data.code == 0) {
                    results.setValue(data.data);
                } else {
                    results.setValue(null);
                    showError(data.message + "|" + data.code);
                }
                error.setValue(false);
            }

            @Override
            public boolean onError(ApiException e) {
                // A stale error still goes to the base handler but leaves results and error
                // untouched.
                if(requestTime!=lastSearchTime){
                    return super.onError(e);
                }

                results.setValue(null);
                error.setValue(true);
                return super.onError(e);
            }
        });
    }
}
