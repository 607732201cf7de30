/*
 * Popup that lets the user pick a sort key or toggle folders-first, and returns the chosen
 * OrderCondition through the dismiss listener. The constructor copies the given condition,
 * inflates and binds the layout, and paints the current state. Each click edits the copy,
 * repaints, and passes the copy to dismissWithResult. Each option pairs a label with a marker
 * view, and the two are coloured and shown together.
 */
package com.iflytek.docs.business.space;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.docs.R;

import unnamed.BasePopupWindow;
import unnamed.SelectableDismissListener;

public class SpaceFilterMenu extends BasePopupWindow<OrderCondition> {


	@BindView(R.id.btn_orderby_create_time_tv)
	public TextView tvOrderByCreatetime;
	@BindView(R.id.btn_orderby_update_time_tv)
	public TextView tvOrderByUpdatetime;
	@BindView(R.id.btn_orderby_name_tv)
	public TextView tvOrderByName;
	@BindView(R.id.btn_orderby_folderup_tv)
	public TextView tvOrderByFolderup;

	@BindView(R.id.btn_orderby_create_time_iv)
	public View ivOrderByCreatetime;
	@BindView(R.id.btn_orderby_update_time_iv)
	public View ivOrderByUpdateTime;
	@BindView(R.id.btn_orderby_name_iv)
	public View ivOrderByName;
	@BindView(R.id.btn_orderby_folderup_iv)
	public View ivOrderByFolderup;

	/**
	 * Private copy of the caller's condition; edits made here reach the caller only through
	 * dismissWithResult.
	 */
	public OrderCondition orderCondition;

	public SpaceFilterMenu(Context context, View anchorView, OrderCondition condition
		, SelectableDismissListener<OrderCondition> dismissListener) {
		super(context, anchorView, dismissListener);
		// Copied before setContentView because createContentView paints the views from this field.
		this.orderCondition = condition.copy();
		setContentView(createContentView());
	}

	public View createContentView() {
		View root = LayoutInflater.from(context).inflate(R.layout.layout_space_filter_menu, null, false);
		ButterKnife.bind(this, root);
		refreshOrderViews();
		return root;
	}


	public void refreshOrderViews() {
		// Exactly one of the three key options is highlighted; an orderBy outside the three
		// constants matches no case and leaves those views as they are.
		switch (orderCondition.getOrderBy()) {
		case OrderCondition.ORDER_BY_CREATE_TIME:
			highlightOption(tvOrderByCreatetime, ivOrderByCreatetime);
			dimOption(tvOrderByUpdatetime, ivOrderByUpdateTime);
			dimOption(tvOrderByName, ivOrderByName);
			break;
		case OrderCondition.ORDER_BY_UPDATE_TIME:
			dimOption(tvOrderByCreatetime, ivOrderByCreatetime);
			highlightOption(tvOrderByUpdatetime, ivOrderByUpdateTime);
			dimOption(tvOrderByName, ivOrderByName);
			break;
		case OrderCondition.ORDER_BY_NAME:
			dimOption(tvOrderByCreatetime, ivOrderByCreatetime);
			dimOption(tvOrderByUpdatetime, ivOrderByUpdateTime);
			highlightOption(tvOrderByName, ivOrderByName);
			break;
		}
		if (orderCondition.isFolderUp()) {
			highlightOption(tvOrderByFolderup, ivOrderByFolderup);
		} else {
			dimOption(tvOrderByFolderup, ivOrderByFolderup);
		}

	}


	public void highlightOption(TextView tv, View iv) {
		tv.setTextColor(context.getResources().getColor(R.color.font_color_primary_green));
		iv.setVisibility(View.VISIBLE);
	}


	public void dimOption(TextView tv, View iv) {
		tv.setTextColor(context.getResources().getColor(R.color.font_color_tip));

		// INVISIBLE keeps the marker's space, so the labels do not shift when the selection moves.
		iv.setVisibility(View.INVISIBLE);
	}

	@OnClick(value = {R.id.btn_orderby_create_time,
		R.id.btn_orderby_update_time,
		R.id.btn_orderby_name,
		R.id.btn_orderby_folderup})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_orderby_create_time:
			orderCondition.setOrderBy(OrderCondition.ORDER_BY_CREATE_TIME);
			break;
		case R.id.btn_orderby_update_time:
			orderCondition.setOrderBy(OrderCondition.ORDER_BY_UPDATE_TIME);
			break;
		case R.id.btn_orderby_name:
			orderCondition.setOrderBy(OrderCondition.ORDER_BY_NAME);
			break;
		case R.id.btn_orderby_folderup:
			// The folder option is a toggle and leaves the chosen key unchanged.
			orderCondition.setFolderUp(!orderCondition.isFolderUp());
			break;
		}
		// Repainted before the result is handed back, so the views show the final choice.
		refreshOrderViews();

		// 得出筛选结果
		dismissWithResult(orderCondition);
	}
}
