package com.iflytek.docs.business.mention;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.R;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.DtoMentionResult;
import com.iflytek.docs.model.MentionItem;
import com.iflytek.docs.model.MentionUserInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.ResponseCallback;
import unnamed.ResponseObserver;

/**
 * Data of the "@" picker: the users and documents that can be mentioned in a document, the
 * profile of one mentioned user, and the notice shown after mentioning someone.
 * searchState carries (searching, keyword) from the search box; mentionResult the latest result.
 */
public class MentionViewModel extends BaseViewModel {

    /** The Retrofit interface behind this view model. */
    public interface Service {
        @GET("mention/users")
        Observable<BaseDto<DtoMentionResult>> fetchMentionUsers(@Query("fid") String fid);

        @GET("mention/user")
        Observable<BaseDto<UserInfo>> getUserInfo(@Query("uid") long uid);

        @GET("mention/notice")
        Observable<BaseDto<String>> getToastMessage(@Query("fid") String fid, @Query("uid") long uid);
    }

    public MutableLiveData<Pair<Boolean, String>> searchState = new MutableLiveData<>();

    public MutableLiveData<DtoMentionResult> mentionResult = new MutableLiveData<>();

    @Override
    public void initRepositories() {
    }

    public <T> void request(Observable<BaseDto<T>> call, ResponseCallback<BaseDto<T>> callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    /** Loads who and what can be mentioned in fid; the whole result also goes to mentionResult. */
    public LiveData<List<MentionUserInfo>> fetchMentionUsers(String fid) {
        MutableLiveData<List<MentionUserInfo>> liveData = new MutableLiveData<>();
        request(ApiServiceFactory.create(Service.class).fetchMentionUsers(fid), new ResponseCallback<BaseDto<DtoMentionResult>>() {
            @Override
            public void onSuccess(BaseDto<DtoMentionResult> dto) {
                if (dto.getCode() == 0 && dto.getData() != null) {
                    mentionResult.setValue(dto.getData());
                    liveData.setValue(dto.getData().getUserInfoDTOList());
                } else {
                    liveData.setValue(new ArrayList<>());
                }
            }
        });
        return liveData;
    }

    public LiveData<UserInfo> getUserInfo(long uid) {
        MutableLiveData<UserInfo> liveData = new MutableLiveData<>();
        request(ApiServiceFactory.create(Service.class).getUserInfo(uid), new ResponseCallback<BaseDto<UserInfo>>() {
            @Override
            public void onSuccess(BaseDto<UserInfo> dto) {
                if (dto.getCode() == 0) {
                    liveData.setValue(dto.getData());
                }
            }
        });
        return liveData;
    }

    /** The notice for mentioning uid in fid, e.g. that the user cannot open the document yet. */
    public LiveData<String> getToastMessage(String fid, long uid) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        request(ApiServiceFactory.create(Service.class).getToastMessage(fid, uid), new ResponseCallback<BaseDto<String>>() {
            @Override
            public void onSuccess(BaseDto<String> dto) {
                if (dto.getCode() == 0) {
                    liveData.setValue(dto.getData());
                }
            }
        });
        return liveData;
    }

    /**
     * The rows of one list. type 0 is the search result and 1 the recent list (contacts and
     * documents under titles), 2 contacts only, 3 documents only. A non-empty keyword keeps only
     * the rows whose name contains it.
     */
    public List<MentionItem> buildMentionItems(int type, String keyword, DtoMentionResult result) {
        List<MentionItem> items = new ArrayList<>();
        if (result == null) {
            return items;
        }
        List<MentionItem> contacts = new ArrayList<>();
        for (MentionUserInfo user : result.getUserInfoDTOList()) {
            if (matches(user.nickname, keyword)) {
                contacts.add(MentionItem.ofContacts(user, keyword));
            }
        }
        List<MentionItem> docs = new ArrayList<>();
        for (FsItem fsItem : result.getFileInfoDTOList()) {
            if (matches(fsItem.getName(), keyword)) {
                docs.add(MentionItem.ofDocument(fsItem, keyword));
            }
        }
        if (type == 2) {
            return contacts;
        }
        if (type == 3) {
            return docs;
        }
        if (!contacts.isEmpty()) {
            items.add(MentionItem.ofTitle(getContext().getString(R.string.mention_title_contacts)));
            items.addAll(contacts);
        }
        if (!docs.isEmpty()) {
            items.add(MentionItem.ofTitle(getContext().getString(R.string.mention_title_doc)));
            items.addAll(docs);
        }
        return items;
    }

    public static boolean matches(String name, String keyword) {
        return TextUtils.isEmpty(keyword) || (name != null && name.contains(keyword));
    }
}
