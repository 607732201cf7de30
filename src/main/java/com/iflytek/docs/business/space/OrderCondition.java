/*
 * Holds the list sort settings: which of three keys to order by, whether folders go first, and a
 * top flag, with update time and both flags on by default. The object is serializable and compared
 * field by field. copy returns an independent instance, so a menu can edit it without changing the
 * caller's.
 */
package com.iflytek.docs.business.space;

import com.iflytek.docs.R;

import java.io.Serializable;

import unnamed.ResourceUtils;

public class OrderCondition implements Serializable {

	public static final long serialVersionUID = -8628450113134385792L;

	public static final int ORDER_BY_CREATE_TIME = 1;
	public static final int ORDER_BY_UPDATE_TIME = 2;
	public static final int ORDER_BY_NAME = 3;

	public int orderBy;
	public boolean folderUp;
	public boolean top;

	public static OrderCondition createDefault() {
		OrderCondition oc = new OrderCondition();
		oc.setOrderBy(OrderCondition.ORDER_BY_UPDATE_TIME);
		oc.setFolderUp(true);
		oc.setTop(true);
		return oc;
	}


	public OrderCondition copy() {
		OrderCondition oc = new OrderCondition();
		oc.setOrderBy(orderBy);
		oc.setFolderUp(folderUp);
		oc.setTop(top);
		return oc;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public int getOrderBy() {
		return orderBy;
	}

	/**
	 * Maps the key to a label string; e.g. orderBy 3 yields file_name, and any value outside 1 to
	 * 3 yields the unknow string.
	 */
	public String getOrderLabel() {
		return ResourceUtils.getString(
			isOrderByCreateTime() ? R.string.create_time :
				(isOrderByUpdateTime() ? R.string.update_time :
					(orderBy == ORDER_BY_NAME ? R.string.file_name : R.string.unknow)));
	}


	public void setFolderUp(boolean folderUp) {
		this.folderUp = folderUp;
	}

	public boolean isFolderUp() {
		return folderUp;
	}

	public boolean isOrderByCreateTime() {
		return orderBy == ORDER_BY_CREATE_TIME;
	}

	public boolean isOrderByUpdateTime() {
		return orderBy == ORDER_BY_UPDATE_TIME;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// Compares exact classes, so an instance of a subclass never equals an OrderCondition.
		if (obj == null || OrderCondition.class != obj.getClass()) {
			return false;
		}

		OrderCondition oc = (OrderCondition) obj;

		if (orderBy != oc.orderBy ||
			folderUp != oc.folderUp ||
			top != oc.top) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		return "OrderCondition{" +
			"orderBy=" + orderBy +
			", folderUp=" + folderUp +
			", top=" + top +
			'}';
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public boolean isTop() {
		return top;
	}

}
