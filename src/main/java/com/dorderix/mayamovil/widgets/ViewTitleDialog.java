/*
 * Centered title for dialogs, inflated from view_title_dialog and filling its parent in both
 * directions. The text comes from the String constructor or from setTitle.
 */
package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.utils.FontUtil;

public class ViewTitleDialog extends LinearLayout {

	private TextView title;

	private View viewRoot;

	public ViewTitleDialog(Context context) {
		super(context);
		init(context);
		setGravity(Gravity.CENTER);
		// Both constructors apply match parent in both directions after inflating, so the title
		// fills the space its container gives it.
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public ViewTitleDialog(Context context, String title) {
		super(context);
		init(context, title);
		setGravity(Gravity.CENTER);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void init(Context context) {
		viewRoot = LayoutInflater.from(context).inflate(
				R.layout.view_title_dialog, this, true);
		FontUtil.overrideFonts(context, viewRoot);
		title = (TextView) viewRoot.findViewById(R.id.textview_title_header);
	}

	/**
	 * Repeats init(Context) and then sets the initial text, which can only happen after the
	 * TextView has been found.
	 */
	private void init(Context context, String titleString) {
		viewRoot = LayoutInflater.from(context).inflate(
				R.layout.view_title_dialog, this, true);
		FontUtil.overrideFonts(context, viewRoot);
		title = (TextView) viewRoot.findViewById(R.id.textview_title_header);
		title.setText(titleString);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}
}
