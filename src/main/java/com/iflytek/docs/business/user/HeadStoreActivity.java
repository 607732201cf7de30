/*
 * Lets the user pick a new avatar from a grid and apply it. Items from the view model are copied
 * into the shared headItems list, which the four-column adapter reads. Tapping a cell stores its
 * position in selectedIndex, enables the confirm button and redraws the grid. Confirm sends that
 * item's id through requestUpdate. When operationSuccess reports true, the item's URL is saved
 * into the stored user info and the screen closes.
 */
package com.iflytek.docs.business.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.HeadItemBean;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.ImageOptions;
import unnamed.UserManager;

@Route(path = "/ui/head_store")
public class HeadStoreActivity extends BaseActivity {

    public UserViewModel viewModel;

    @BindView(R.id.btn_sure)
    public View btnSure;

    @OnClick({R.id.btn_sure})
    public void onClick(View v) {
        // The button stays disabled until a cell is tapped, and this check adds a second guard
        // against indexing headItems with -1.
        if (v.getId() == R.id.btn_sure && selectedIndex != -1) {
            int headId = headItems.get(selectedIndex).getId();
            viewModel.requestUpdate(headId);
        }
    }

    @BindView(R.id.recycle_head)
    public RecyclerView headRecycle;


    /**
     * The adapter holds this same list object, so the observer below clears and refills it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<HeadItemBean> headItems = new ArrayList<>();

    /**
     * -1 means nothing is selected; otherwise it is a position in headItems, read again when the
     * update succeeds.
     */
    public int selectedIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_head_store);
        initToolbar();

        viewModel = createViewModel(UserViewModel.class);
        viewModel.observeUserInfo();

        RecyclerViewGridAdapter adapter = new RecyclerViewGridAdapter(HeadStoreActivity.this, headItems);
        headRecycle.setAdapter(adapter);
        // GridLayoutManager extends LinearLayoutManager, which is why it can be held in that type
        // and given orientation and reverse settings.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 4);
        headRecycle.setLayoutManager(layoutManager);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        viewModel.loadHeadItems();
        viewModel.headItems.observe(this, headItemBeans -> {
            headItems.clear();
            headItems.addAll(headItemBeans);
            adapter.notifyDataSetChanged();
        });

        btnSure.setEnabled(false);
        viewModel.operationSuccess.observe(this,integer -> {
            // The URL is read from the same selectedIndex that supplied the id sent, and the saved
            // user info is what HeadIconPreviewActivity later reads for its preview.
            if (integer){
                String headIcon =headItems.get(selectedIndex).getHeadPhotoUrl();
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                userInfo.setHeadPhotoUrl(headIcon);
                UserManager.getInstance().saveUserInfo(null,userInfo);
                finish();
            }
        });

    }

    public class RecyclerViewGridAdapter extends RecyclerView.Adapter<RecyclerViewGridAdapter.ViewHolder> {
        public ArrayList<HeadItemBean> items;
        public Context context;

        public RecyclerViewGridAdapter(Context context, ArrayList<HeadItemBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.head_grid_item, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(items.get(position));
            holder.itemLayout.setOnClickListener(v -> {
                // The position captured at bind time becomes the selection; notifyDataSetChanged
                // rebinds every cell so the previous cell loses its check and frame.
                selectedIndex = position;
                btnSure.setEnabled(true);
                notifyDataSetChanged();
            });
            // INVISIBLE rather than GONE keeps each cell the same size whether or not it is
            // selected.
            if (selectedIndex == position) {
                holder.checkImg.setVisibility(View.VISIBLE);
                holder.iconFrameImg.setVisibility(View.VISIBLE);
            } else {
                holder.checkImg.setVisibility(View.INVISIBLE);
                holder.iconFrameImg.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconImg;
            public ImageView checkImg;
            public ImageView iconFrameImg;
            public RelativeLayout itemLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                iconImg = itemView.findViewById(R.id.icon_img);
                checkImg = itemView.findViewById(R.id.img_check);
                iconFrameImg = itemView.findViewById(R.id.icon_img_frame);
                itemLayout = itemView.findViewById(R.id.layout_item);
            }

            public void bind(HeadItemBean bean) {
                // Loaded with the application context, so the request is tied to the application
                // rather than this activity, and cropped to a circle.
                Glide.with(App.getAppContext())
                        .load(bean.getHeadPhotoUrl())
                        .apply(ImageOptions.bitmapTransform(new CircleCrop()))
                        .into(iconImg);
            }
        }
    }
}
