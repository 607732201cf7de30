/*
 * Shared state and server calls for the template screens. templateLiveData carries the template a
 * user picked. templateVmLiveData carries the latest TemplateVm, set by loadTemplateVm,
 * fetchTemplate and updateTemplate when the server answers with code 0. Each call goes through the
 * TemplateApi registered in initRepositories, shows loading on start, hides it on finish, and
 * reports a non-zero code as a toast of the server message.
 */
package com.iflytek.docs.business.template;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.model.Template;
import com.iflytek.docs.model.TemplateVm;
import com.iflytek.libcommon.http.data.BaseDto;

import unnamed.DtoCallback;
import unnamed.TemplateApi;

public class TemplateViewModel extends BaseViewModel {

    /**
     * Written by a tap in TabTemplateListFragment and observed by TemplateActivity to create a
     * document.
     */
    public MutableLiveData<Template> templateLiveData = new MutableLiveData<>();
    public MutableLiveData<TemplateVm> templateVmLiveData = new MutableLiveData<>();

    @Override
    public void initRepositories() {
        // Each getRepository(TemplateApi.class) call below depends on this registration.
        registerRepository(new TemplateApi());
    }


    public void createTemplate(String name, String desc, String id) {
        // Leaves templateVmLiveData untouched; success only shows a toast, so the lists change
        // only after another load.
        getRepository(TemplateApi.class).createTemplate(name, desc, id, new DtoCallback<BaseDto<Template>>() {
            @Override
            public void onStart() {
                super.onStart();
                TemplateViewModel.this.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                TemplateViewModel.this.hideLoading();
            }

            @Override
            public void onResult(BaseDto<Template> dto) {
                if (dto.getCode() == 0) {

                    ToastUtils.showShort(R.string.toast_create_template_success);

                } else {
                    ToastUtils.showShort(dto.getMessage());
                }
            }
        });
    }

    public void fetchTemplate(String id) {
        getRepository(TemplateApi.class).fetchTemplate(id, createTemplateVmCallback());
    }

    /**
     * Shared by fetchTemplate and updateTemplate, so on success both replace the whole TemplateVm,
     * which reaches observers such as TabTemplateListFragment.loadTemplates.
     */
    public final DtoCallback<BaseDto<TemplateVm>> createTemplateVmCallback() {
        return new DtoCallback<BaseDto<TemplateVm>>() {

            @Override
            public void onStart() {
                super.onStart();
                TemplateViewModel.this.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                TemplateViewModel.this.hideLoading();
            }

            @Override
            public void onResult(BaseDto<TemplateVm> dto) {
                if (dto.getCode() == 0) {
                    TemplateViewModel.this.templateVmLiveData.setValue(dto.getData());
                } else {
                    ToastUtils.showShort(dto.getMessage());
                }
            }


        };
    }

    public MutableLiveData<TemplateVm> getTemplateVmLiveData() {
        return templateVmLiveData;
    }

    public void updateTemplate(String id, String desc) {
        getRepository(TemplateApi.class).updateTemplate(id, desc, createTemplateVmCallback());
    }

    /**
     * Returns the LiveData at once, before the request finishes; a failure leaves its previous
     * value in place.
     */
    public LiveData<TemplateVm> loadTemplateVm() {

        getRepository(TemplateApi.class)
                .loadTemplates(new DtoCallback<BaseDto<TemplateVm>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        TemplateViewModel.this.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        TemplateViewModel.this.hideLoading();
                    }

                    @Override
                    public void onResult(BaseDto<TemplateVm> dto) {
                        if (dto.getCode() == 0) {
                            TemplateViewModel.this.templateVmLiveData.setValue(dto.getData());
                        } else {
                            ToastUtils.showShort(dto.getMessage());
                        }
                    }

                });

        return this.templateVmLiveData;
    }

}
