/*
 * Shared app title bar. Each constructor inflates one layout into this FrameLayout, keeps
 * references to the title, back and more controls, and gives the bar the tool_bar id so
 * from(Activity) can find it. Clicks on back go first to an optional OnToolBarClickListener and
 * fall back to the host activity's onBackPressed when no listener handles them. Clicks on more
 * reach only the listener.
 */
package com.iflytek.docs.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

/**
 * 封装的应用-通用ToolBar
 */
public class AppToolBar extends FrameLayout implements View.OnClickListener {

  public FrameLayout titleLayout;//标题父布局
  public ImageView backBtn;//返回按钮
  public TextView titleView;//标题TextView
  public ImageView moreBtn;//右边更多按钮
  public View lineBarBottom;
  public OnToolBarClickListener clickListener;//按钮点击回调

  public AppToolBar(@NonNull Context context) {
    super(context);
    initView();
  }

  public AppToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public AppToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public AppToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  /**
   * Finds the bar by the id that initView assigns. It returns null if the activity has no view
   * with that id, and the generic findViewById casts to AppToolBar, so a different view type under
   * that id throws ClassCastException.
   */
  public static AppToolBar from(Activity activity) {
    return activity.findViewById(R.id.tool_bar);
  }

  /**
   * 获取系统内置ActionBar的Size
   */
  public final int getActionBarHeight(Context mContext) {
    // height stays 0 when the API check fails; otherwise the theme's actionBarSize is resolved and
    // converted to pixels for the current display density.
    int height = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      TypedValue tv = new TypedValue();
      mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
      height = TypedValue.complexToDimensionPixelSize(tv.data, mContext.getResources().getDisplayMetrics());
    }
    return height;

  }

  /**
   * Every constructor calls this once after super, so the child views exist before any setter
   * runs; calling it again would inflate a second copy of the layout into the bar.
   */
  public final void initView() {
    //设置初始高度
    setMinimumHeight(getActionBarHeight(getContext()));

    //添加布局文件
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_actionbar, this, true);

    titleView = contentView.findViewById(R.id.tv_bar_title);
    titleLayout = contentView.findViewById(R.id.ll_bar_center);
    backBtn = contentView.findViewById(R.id.btn_bar_back);
    moreBtn = contentView.findViewById(R.id.btn_more);
    lineBarBottom = contentView.findViewById(R.id.line_bar_bottom);
    backBtn.setOnClickListener(this);
    moreBtn.setOnClickListener(this);

    setBackgroundResource(R.color.color_primary_white);
    // Setting the id here replaces any android:id given in XML, since the super constructor
    // applied that first; this is what lets from(Activity) locate the bar.
    setId(R.id.tool_bar);

  }

  public View getBackBtnView() {
    return backBtn;
  }

  public View getLineBarBottom() {
    return lineBarBottom;
  }

  public FrameLayout getTitleLayout() {
    return titleLayout;
  }

  public TextView getTitleView() {
    return titleView;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_bar_back:
        // The listener runs first, and returning true consumes the click; false, or no listener,
        // calls onBackPressed, but only when the context is an Activity itself, not a wrapper
        // around one.
        if (clickListener == null || !clickListener.onClick(v)) {
          Context context = getContext();
          if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
          }
        }
        break;
      case R.id.btn_more:
        // The listener's return value is ignored here because the more button has no default
        // action.
        if (clickListener != null) {
          clickListener.onClick(v);
        }
        break;
      default:
        break;

    }
  }

  public void setBackBtnVisible(int visibility) {
    backBtn.setVisibility(visibility);
  }

  public void setMoreBtnVisible(int visibility) {
    moreBtn.setVisibility(visibility);
  }

  public void setOnToolBarClickListener(OnToolBarClickListener listener) {
    this.clickListener = listener;
  }

  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }


  public interface OnToolBarClickListener {

    /**
     * 点击后回调
     *
     * @param v 点击的按钮
     * @return 是否拦截【true：当前回调在自身进行处理，不会调用默认Activity#onBackPressed() ，false：默认处理】
     */
    boolean onClick(View v);
  }
}
