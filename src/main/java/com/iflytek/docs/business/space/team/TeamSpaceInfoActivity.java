/*
 * Screen for creating or editing a team space's name, description and cover picture. onCreate
 * injects the fid extra, sets up the data-binding layout and view model, then builds the picture
 * grid and loads data. initData needs the adapter from initRecyclerView, so that order matters. A
 * null fid means create mode; any other value edits the stored FsItem. The photo list, each
 * Photo's checked flag and selectedPicture are shared by the load callback, the grid click handler
 * and the confirm button, which sends the choice to the view model.
 */
package com.iflytek.docs.business.space.team;

import com.blankj.utilcode.util.KeyboardUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.LayoutItemShareSpacePhotoBinding;
import com.iflytek.docs.databinding.LayoutSpaceInfoSettingBinding;
import com.iflytek.docs.model.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.DialogUtils;
import unnamed.RouteNavigator;
import unnamed.UserManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonElement;
import io.reactivex.Observable;
import com.google.gson.JsonObject;

/**
 * 分享空间信息设置
 */
@Route(path = "/ui/share/space/info")
public class TeamSpaceInfoActivity extends BaseActivity implements View.OnClickListener {

  public static final String TAG = TeamSpaceInfoActivity.class.getSimpleName();

  @Autowired(name = "fid")
  public String fid; //空间ID

  public LayoutSpaceInfoSettingBinding binding;

  public TeamSpaceViewModel viewModel;
  /**
   * URL of the chosen picture, set by the load callback or by a tap and sent with create or
   * update. It stays null if no photo qualifies.
   */
  public String selectedPicture;

  public RecyclerView.Adapter adapter;
  /**
   * This same list object is given to the adapter, so the load callback refills it in place
   * instead of reassigning it.
   */
  public List<Photo> photos = new ArrayList<>();
  /**
   * Loaded only in edit mode; stays null when creating.
   */
  public FsItem fsItem;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    // Must run before initData, which reads the injected fid.
    ARouter.getInstance().inject(this);

    binding = DataBindingUtil.setContentView(this, R.layout.layout_space_info_setting);
    viewModel = createViewModel(TeamSpaceViewModel.class);

    binding.setClickListener(this);

    initRecyclerView();
    initData();
  }

  public final void initRecyclerView() {

    final LayoutInflater inflater = LayoutInflater.from(this);
    int spacing = DensityUtils.dpToPx(16);
    // Three columns with 16 dp between rows and between columns, matching the three-span layout
    // manager.
    binding.recycleView.addItemDecoration(new GridSpaceItemDecoration(3, spacing, spacing));
    NonScrollGridLayoutManager gridLayoutManager = new NonScrollGridLayoutManager(this, 3);
    binding.recycleView.setLayoutManager(gridLayoutManager);

    adapter = new BaseBindingAdapter<Photo, LayoutItemShareSpacePhotoBinding>(photos) {
      @Override
      public LayoutItemShareSpacePhotoBinding createBinding(@NonNull ViewGroup parent, int viewType) {
        return LayoutItemShareSpacePhotoBinding.inflate(inflater, parent, false);
      }

      @Override
      public void bindItem(
        BaseBindingAdapter.BaseBindingViewHolder<LayoutItemShareSpacePhotoBinding> holder,
        final Photo photo) {
        holder.binding.setPhoto(photo);
        ImageView badgeIcon = holder.binding.badgeIcon;
        // Only checked photos load the checked badge image. It is rounded by 4 dp and sized to the
        // badge's fixed layout size when one is set.
        if (photo.isChecked()) {
          RequestBuilder<Drawable> requestBuilder = Glide.with(badgeIcon).load(Integer.valueOf(R.drawable.ic_share_space_icon_checked));
          requestBuilder = requestBuilder.transform(new RoundedCornersTransformation(DensityUtils.dpToPx(4), 0));

          ViewGroup.LayoutParams lp = holder.binding.badgeIcon.getLayoutParams();
          if (lp != null && lp.width > 0 && lp.height > 0) {
            requestBuilder = requestBuilder.override(lp.width, lp.height);
          }
          requestBuilder.into(badgeIcon);
        }

        // A tap walks the whole list: the tapped photo becomes checked and selected, any other
        // checked photo is cleared, and only the changed positions are refreshed. With A checked
        // and C tapped, A is unchecked, C is checked and B is skipped.
        holder.binding.avatar.setOnClickListener(v -> {
          final Photo clickedPhoto = photo;
          for (int i = 0; i < photos.size(); i++) {
            Photo p = photos.get(i);
            if (clickedPhoto.equals(p)) {
              selectedPicture = clickedPhoto.getUrl();
              binding.setPicture(selectedPicture);
              clickedPhoto.setChecked(true);
            } else if (p.isChecked()) {
              p.setChecked(false);
            } else {
              continue;
            }
            adapter.notifyItemChanged(i);
          }
        });
      }
    };

    binding.recycleView.setAdapter(adapter);
  }

  @SuppressLint("CheckResult")
  public final void initData() {

    if (fid == null) {
      binding.titleView.setText(getString(R.string.create_share_space));
      // Focuses the name field and shows the keyboard 100 ms after setup, on the main thread.
      Observable.timer(100L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          binding.nameInput.requestFocus();
          KeyboardUtils.showSoftInput(this);
        });
    } else {
      // Edit mode reads the item through getFsManager by fid and prefills the name and
      // description.
      fsItem = getFsManager().queryFsItem(getRealm(), fid);
      binding.setFsItem(fsItem);
      binding.setName(fsItem.getName());
      binding.setDescription(fsItem.getDescription());
    }

    // Each emission is sorted by ascending sort value before a default selection is made.
    viewModel.getPhotos("team_space").observe(this, photos -> {
      Collections.sort(photos, (o1, o2) -> o1.getSort() - o2.getSort());
      // Edit mode checks the first photo whose URL equals the item's stored picture. If none
      // matches, nothing is checked, but selectedPicture still holds the stored value.
      if (fid != null) {
        // 编辑
        this.selectedPicture = fsItem.getPicture();
        for (Photo p : photos) {
          if (TextUtils.equals(selectedPicture, p.getUrl())) {
            p.setChecked(true);
            break;
          }
        }
      } else {
        //新建分享空间
        if (!photos.isEmpty()) {
          // New spaces preselect a photo. At account level 1 or below, that is the first photo
          // with level 1 or below; otherwise it is simply the first photo. An empty list selects
          // nothing.
          if (UserManager.getInstance().getUserInfo().getAccountLevel() <= 1) {
            for (Photo p : photos) {
              if (p.getLevel() <= 1) {
                p.setChecked(true);
                this.selectedPicture = p.getUrl();
                break;
              }
            }

          } else {
            photos.get(0).setChecked(true);
            this.selectedPicture = photos.get(0).getUrl();
          }
        }
      }

      binding.setPicture(this.selectedPicture);

      // this.photos is the adapter's list; the lambda parameter with the same name is the freshly
      // loaded one.
      this.photos.clear();
      this.photos.addAll(photos);
      adapter.notifyDataSetChanged();
    });

  }


  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_cancel) {
      if (KeyboardUtils.isSoftInputVisible(this)) {
        KeyboardUtils.hideSoftInput(this);
      }

      finish();
    } else if (id == R.id.tv_confirm) {
      if (KeyboardUtils.isSoftInputVisible(this)) {
        KeyboardUtils.hideSoftInput(this);
      }

      String name = binding.getName();
      String description = binding.getDescription();

      // A null fid creates a space, and any other value updates the existing one. Both finish the
      // screen on code 0.
      if (this.fid == null) {
        viewModel.createTeamSpace(name, description, selectedPicture)
          .observe(this, avatarIconUrlBaseDto -> {
            int code = avatarIconUrlBaseDto.getCode();
            if (code == 0) {
              finish();
            } else if (code == 400023) {
              if (UserManager.getInstance().getUserInfo().getAccountLevel() <= 1) {
                DialogUtils.showMessage(this, avatarIconUrlBaseDto.getMessage());
              } else {
                ToastUtils.showShort(avatarIconUrlBaseDto.getMessage());
              }
            } else if (code == 400024) {
              if (UserManager.getInstance().getUserInfo().getAccountLevel() <= 1) {
                RouteNavigator.navToVipOpen().navigation();
              } else {
                ToastUtils.showShort(avatarIconUrlBaseDto.getMessage());
              }
            } else {
              ToastUtils.showShort(avatarIconUrlBaseDto.getMessage());
            }
          });
      } else {
        viewModel.updateTeamSpace(fid, name, description, selectedPicture)
          .observe(this, baseDto -> {
            int code = baseDto.getCode();
            if (code == 0) {
              finish();
            } else if (code == 400024) {
              // Code 400024 on update reads accountLevel and owner from the response data, each
              // defaulting to 0. Data that is not an object ends the callback without any
              // feedback.
              JsonElement data = baseDto.getData();
              if (!data.isJsonObject()) {
                return;
              }

              JsonObject jsonObject = data.getAsJsonObject();
              int accountLevel = 0;
              long owner = 0;
              if (jsonObject.has("accountLevel")) {
                accountLevel = jsonObject.get("accountLevel").getAsInt();
              }
              if (jsonObject.has("owner")) {
                owner = jsonObject.get("owner").getAsLong();
              }

              long uid = UserManager.getInstance().getUserInfo().getUid();
              // Levels above 1 only log. Otherwise, the current user is sent to the VIP route when
              // their uid equals owner, and every other user sees the server message.
              if (accountLevel > 1) {
                DebugLog.debug(TAG, "setTeamSpaceInfo accountLevel is VIP");
              } else {
                if (uid == owner) {
                  RouteNavigator.navToVipOpen().navigation();
                } else {
                  ToastUtils.showShort(baseDto.getMessage());
                }
              }
            } else {
              ToastUtils.showShort(baseDto.getMessage());
            }
          });
      }

    } else if (id == R.id.iv_delete_name) {
      // Clears the bound name, which confirm later reads through binding.getName.
      binding.setName("");
    }
  }

  /**
   * Grid layout manager whose canScrollVertically always returns false, so the photo grid does not
   * scroll vertically by itself.
   */
  public static class NonScrollGridLayoutManager extends GridLayoutManager {

    public NonScrollGridLayoutManager(Context context, int spanCount) {
      super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
      //禁止滚动
      return false;
    }
  }
}
