/*
 * Wraps a list of EventBean pins in a full-size panel backed by a MenuPinAdapter that init
 * creates. setPinList replaces the adapter contents. A tap marks the row as selected, stores the
 * tapped item as the list's tag and forwards the event to the listener given through
 * setOnItemClick.
 */
package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.adapters.MenuPinAdapter;
import com.dorderix.mayamovil.model.EventBean;
import com.dorderix.mayamovil.utils.FontUtil;

import java.util.List;

public class ViewMenuHistory extends LinearLayout implements
		AdapterView.OnItemClickListener {

	private View viewRoot;
	private MenuPinAdapter menuAdapter;
	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener;
	private TextView textview_target_points;

	public ViewMenuHistory(Context context) {
		super(context);
		init(context);
	}

	public ViewMenuHistory(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewMenuHistory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		viewRoot = LayoutInflater.from(context).inflate(
				R.layout.view_menu_history, this, true);
		FontUtil.overrideFonts(getContext(), viewRoot);
		listView = ((ListView) viewRoot.findViewById(R.id.lista_menu_history));
		textview_target_points = ((TextView) viewRoot
				.findViewById(R.id.textview_target_points));
		menuAdapter = new MenuPinAdapter(context);
		listView.setAdapter(menuAdapter);
		listView.setOnItemClickListener(this);
	}

	public void setOnItemClick(AdapterView.OnItemClickListener l) {
		this.itemClickListener = l;
	}

	public TextView getTextview_target_points() {
		return textview_target_points;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long item_id) {
		// Without an external listener the tap is ignored entirely, including the selection
		// highlight.
		if (itemClickListener != null) {
			setSelectedPosition(position);
			// The tapped EventBean travels as the parent's tag, so the forwarded listener can read
			// it with parent.getTag().
			parent.setTag(menuAdapter.getItem(position));
			itemClickListener.onItemClick(parent, view, position, item_id);
		}
	}

	/**
	 * Clears first so repeated calls replace the pins rather than append to them; an empty list
	 * leaves the menu empty.
	 */
	public void setPinList(List<EventBean> list) {
		menuAdapter.clear();
		for (EventBean item : list) {
			menuAdapter.add(item);
		}
	}

	public void setSelectedPosition(int index) {
		menuAdapter.setSelectedPosition(index);
		// Notifying the adapter redraws the rows after its selected index changes.
		menuAdapter.notifyDataSetChanged();
	}

	public void clearPinList() {
		menuAdapter.clear();
	}

}
