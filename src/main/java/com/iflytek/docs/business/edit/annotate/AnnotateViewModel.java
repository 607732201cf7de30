/*
 * Wraps the annotation endpoints of DocApi for screens that create, list and delete annotations on
 * a document. Each request method makes a fresh MutableLiveData, sends the call through the DocApi
 * repository registered in initRepositories, and fills that LiveData from the response callback,
 * so each caller observes only its own request. The public LiveData fields are shared state.
 * Several observers, such as page fragments and their parent dialog, can watch them on one
 * ViewModel instance.
 */
package com.iflytek.docs.business.edit.annotate;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.edit.beans.AnnotationCreateVm;
import com.iflytek.docs.model.Annotation;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.Collections;
import java.util.List;

import unnamed.DocApi;
import unnamed.OfflineOpsConverter;
import unnamed.ResponseCallback;
import unnamed.ToastUtils2;

/**
 * 批注的ViewModel，管理批注的创建、查询和删除
 */

public class AnnotateViewModel extends BaseViewModel {
    //批注内容发生变化的annotationGid
    public MutableLiveData<String> fidLiveData = new MutableLiveData<>();
    /**
     * Returns fidLiveData. Observers compare each emitted gid with their own gid to decide whether
     * to refresh.
     */
    public MutableLiveData<String> getGidChanged() {
        return fidLiveData;
    }
    public MutableLiveData<Pair<String, Long>> gidTimestamp = new MutableLiveData<>();
    public MutableLiveData<Annotation> annotationResult = new MutableLiveData<>();
    /**
     * Pairs an annotation gid with the list of annotations that belong to it.
     */
    public MutableLiveData<Pair<String, List<Annotation>>> annotationsByGid = new MutableLiveData<>();


    /**
     * The returned LiveData gets a value only when the result code is zero. A non-zero code shows
     * the server message as a toast and leaves the LiveData without a value.
     */
    public LiveData<Annotation> createAnnotation(String fid, String gid,
                                                 String opsJson, String replyId) {
        MutableLiveData<Annotation> result = new MutableLiveData<>();
        AnnotationCreateVm annotationCreateVm = new AnnotationCreateVm();
        annotationCreateVm.fid = fid;
        annotationCreateVm.annotationGid = gid;
        // The reply id is copied only when it is non-empty, so a top-level annotation leaves it
        // unset.
        if (!TextUtils.isEmpty(replyId)){
            annotationCreateVm.replyId = replyId;
        }
        // The ops are taken from the "ops" key of opsJson and rebuilt by OfflineOpsConverter
        // before they are sent.
        String ops = JSON.parseObject(opsJson).getString("ops");
        annotationCreateVm.ops = new OfflineOpsConverter().parse(ops).toOps();
        getRepository(DocApi.class).createAnnotation(annotationCreateVm, new ResponseCallback<BaseDto<Annotation>>() {
            @Override
            public void onSuccess(BaseDto<Annotation> data) {
                if (data.getCode() == 0) {
                    result.setValue(data.getData());
                } else {
                    ToastUtils2.show(data.getMessage());
                }
            }
        });
        return result;
    }

    /**
     * 获取批注列表
     *
     * @param fid 文档id
     * @param gid 批注gid列表
     */
    public LiveData<List<Annotation>> loadAnnotations(String fid, List<String> gid) {
        // The result always receives a list: the server data on code zero, or an empty list on a
        // non-zero code or an error. Observers can therefore clear their views in either case.
        MutableLiveData<List<Annotation>> result = new MutableLiveData<>();
        getRepository(DocApi.class).getAnnotations(fid, gid, new ResponseCallback<BaseDto<List<Annotation>>>() {
            @Override
            public void onSuccess(BaseDto<List<Annotation>> data) {
                if (data.getCode() == 0) {
                    result.setValue(data.getData());
                } else {
                    // 失败时返回空列表
                    result.setValue(Collections.emptyList());
                }
            }

            @Override
            public boolean onError(ApiException exception) {
                // The empty list is emitted before the error goes to the default handling, and
                // that handling's return value is passed through.
                result.setValue(Collections.emptyList());
                return super.onError(exception);
            }
        });
        return result;
    }

    /**
     * Emits true for result code zero and false for any other code. The error path keeps the
     * default callback handling and sets no value here.
     */
    public LiveData<Boolean> deleteAnnotation(String annotationId) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        getRepository(DocApi.class).deleteAnnotation(annotationId, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onSuccess(BaseDto data) {
                result.setValue(data.getCode() == 0);
            }
        });

        return result;
    }




    @Override
    public void initRepositories() {
        // Registers the DocApi instance that the methods above fetch by class through
        // getRepository.
        registerRepository(new DocApi());
    }
}
