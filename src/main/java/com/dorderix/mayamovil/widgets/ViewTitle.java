/*
 * Centered title bar inflated from view_title. Its text is set at construction or later through
 * the two setTitle overloads, one taking a String and one a string resource id.
 */
package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.utils.FontUtil;

public class ViewTitle extends LinearLayout {

	private TextView title;

	private View viewRoot;

	/**
	 * Unlike the other constructors, this one sets no layout params, so they come from whatever
	 * the container assigns when the view is added.
	 */
	public ViewTitle(Context context) {
		super(context);
		init(context);
		setGravity(Gravity.CENTER);
	}

	public ViewTitle(Context context, String title) {
		super(context);
		init(context, title);
		setGravity(Gravity.CENTER);
		// Wrap width and match height size the bar to its text while spanning the full height of
		// its container.
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public ViewTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		setGravity(Gravity.CENTER);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public ViewTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		setGravity(Gravity.CENTER);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void init(Context context) {
		viewRoot = LayoutInflater.from(context).inflate(
				R.layout.view_title,
				this, true);
		FontUtil.overrideFonts(context, viewRoot);
		title = (TextView) viewRoot.findViewById(R.id.textview_title_header);
	}

	/**
	 * Same inflation as init(Context) plus an initial text; the TextView must be looked up before
	 * the text can be set.
	 */
	private void init(Context context, String titleString) {
		viewRoot = LayoutInflater.from(context).inflate(
				R.layout.view_title,
				this, true);
		FontUtil.overrideFonts(context, viewRoot);
		title = (TextView) viewRoot.findViewById(R.id.textview_title_header);
		title.setText(titleString);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}
	
	/**
	 * Overload taking a string resource id, which the TextView resolves from resources.
	 */
	public void setTitle(int titleResource) {
		this.title.setText(titleResource);
	}

}
