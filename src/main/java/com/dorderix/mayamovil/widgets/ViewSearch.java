/*
 * Provides a search bar whose trailing icon switches between a search icon and a cancel button,
 * depending on whether the field has text. Tapping the cancel button clears non-blank text. In
 * closable mode, created through the listener constructor, the icon always shows cancel, and a tap
 * on a blank field reports closing to OnCloseSearchView.
 */
package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.databinding.ViewSearchCustomBinding;
import com.dorderix.mayamovil.utils.FontUtil;

public class ViewSearch extends LinearLayout implements TextWatcher,
		View.OnClickListener {

	private EditText editTextSearch;
	private ImageView imageview_clear;

	private ViewSearchCustomBinding viewBinding;
	private View viewRoot;
	private boolean isClosable = false;
	private OnCloseSearchView closeListener;

	public interface OnCloseSearchView {
		void onCloseView(View view);
	}

	public ViewSearch(Context context) {
		super(context);
		init(context);
	}

	public ViewSearch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewSearch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * isClosable and the listener are set before init, so init already sees closable mode and
	 * installs the cancel icon and its click handler.
	 */
	public ViewSearch(Context context, OnCloseSearchView listener) {
		super(context);
		this.closeListener = listener;
		isClosable = true;
		init(context);
	}

	public void init(Context context) {
		this.viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_search_custom, this, true);
		this.viewRoot = viewBinding.getRoot();
		FontUtil.overrideFonts(context, viewRoot);

		if (isClosable) {
			getImageview_clear().setImageResource(R.drawable.box_cancel_icon);
			getImageview_clear().setOnClickListener(this);
		}

		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private View getViewRoot() {
		return viewRoot;
	}

	/**
	 * Get the memory reference of the databinding of this view
	 * 
	 * @return ViewSearchCustomBinding the databinding object
	 */
	private ViewSearchCustomBinding getViewBinding() {
		return this.viewBinding;
	}

	/**
	 * The text watcher is attached only on the first call to this getter, so onTextChanged swaps
	 * icons only after some caller has fetched the field.
	 */
	public EditText getEditTextSearch() {
		if (editTextSearch == null) {
			editTextSearch = getViewBinding().edittextSearchCustom;
			editTextSearch.addTextChangedListener(this);
		}
		return editTextSearch;
	}

	public ImageView getImageview_clear() {
		if (imageview_clear == null) {
			imageview_clear = getViewBinding().imageSearchClear;
		}
		return imageview_clear;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Uses the raw length, while onClick trims. For text of only spaces the cancel icon shows,
		// but a tap does not clear the text.
		if (text.length() > 0) {
			getImageview_clear().setImageResource(R.drawable.box_cancel_icon);
			getImageview_clear().setOnClickListener(this);
		} else {
			// In closable mode the cancel icon and its listener stay when the text empties, so the
			// button can still close the view.
			if (!isClosable) {
				getImageview_clear().setImageResource(R.drawable.box_buscar_icon);
				getImageview_clear().setOnClickListener(null);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void onClick(View view) {
		// A tap either clears the text, which makes onTextChanged restore the search icon in
		// normal mode, or, when the text is blank and the view is closable, passes the edit text
		// to the close listener.
		if (getEditTextSearch().getText().toString().trim().length() > 0) {
			getEditTextSearch().setText("");
		} else {
			if (isClosable) {
				closeListener.onCloseView(getEditTextSearch());
			}
		}
	}

}
