/*
 * Base for sheet toolbar submenus. showSubMenu places one submenu in a parent container under a
 * single shared tag, and hideSubMenu finds and removes it by that tag. Once the activity exists,
 * onActivityCreated wires the common header: back and keyboard buttons remove the fragment, and
 * the title comes from getTitle. It then passes the last value on the sheet-format bus to
 * onContentChanged. Every subclass layout must contain btn_back, tv_title, iv_keyboard and
 * sub_tool_bar, because each is looked up and used without a null check.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.base.BaseEditOptFragment;
import com.iflytek.docs.business.edit.sheet_.SheetEditActivity;
import com.iflytek.libcommon.extention.LiveDataBus;

public abstract class SubToolbarMenuFragment<T> extends BaseEditOptFragment<T> {
    public static final String TAG = "SUB_TOOBAR_MENU";

    /**
     * replace drops whatever fragment the parent container held. commitAllowingStateLoss lets this
     * run even after state is saved, but such a change can be lost on restore.
     */
    public static void showSubMenu(FragmentManager manager, int parent, SubToolbarMenuFragment h5Fragment) {
        manager.beginTransaction()
                .replace(parent, h5Fragment, TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Returns true only when a tagged submenu was found and its removal committed, so the caller
     * can tell whether anything was closed.
     */
    public static boolean hideSubMenu(SheetEditActivity activity) {
        Fragment subMenu = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (subMenu != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(subMenu)
                    .commitAllowingStateLoss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void observeEditData(Observer<String> docIdObserver, Observer<T> formatObserver) {
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        LiveData<String> docIdLiveData = editViewModel.getDocIdLiveData();
        // docId is seeded with the current value before observing, so it is set even before the
        // first callback.
        docId = docIdLiveData.getValue();
        docIdLiveData.observe(lifecycleOwner, docIdObserver);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //返回键关闭子菜单
        this.getView().findViewById(R.id.btn_back).setOnClickListener(v ->
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
        );
        //设置标题栏名字
        TextView tvTitle = this.getView().findViewById(R.id.tv_title);
        tvTitle.setText(getTitle());
        //关闭键盘按钮事件
        this.getView().findViewById(R.id.iv_keyboard).setOnClickListener(v ->
                {
                    // The fragment removes itself first, then posts the keyboard button's id on
                    // the event_toolbar bus.
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    LiveDataBus.get("event_toolbar").postValue(R.id.iv_keyboard);
                }
        );
        //子菜单的点击事件不要穿透到父界面
        this.getView().findViewById(R.id.sub_tool_bar).setOnClickListener(v -> {
            //nothing
        });

        // The cast is unchecked. If nothing has been posted on event_sheet_format, this passes
        // null to onContentChanged.
        onContentChanged((T) LiveDataBus.get("event_sheet_format").getValue());
    }

    /**
     * The returned text is placed in tv_title during onActivityCreated.
     */
    public abstract String getTitle();

}
