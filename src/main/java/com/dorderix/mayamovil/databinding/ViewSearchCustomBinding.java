/*
 * Gives typed access to the text field and clear icon of the custom search view, by inflating
 * R.layout.view_search_custom or by wrapping a view already inflated from it. Every overload ends
 * in ViewDataBinding.inflateInternal or in the base class's protected bind, keyed by that layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dorderix.mayamovil.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorderix.mayamovil.R;

public abstract class ViewSearchCustomBinding extends ViewDataBinding {
    /**
     * Both fields are final and set only by the constructor, so they always refer to the views
     * given at construction.
     */
    @NonNull
    public final EditText edittextSearchCustom;
    @NonNull
    public final ImageView imageSearchClear;

    /**
     * The subclass must pass the EditText first and the ImageView second. The types differ, so a
     * swapped pair would not compile.
     */
    protected ViewSearchCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edittextSearchCustom, ImageView imageSearchClear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edittextSearchCustom = edittextSearchCustom;
        this.imageSearchClear = imageSearchClear;
    }

    /**
     * With attachToRoot false, root only lends layout params; with true, the inflated search view
     * is also added to root.
     */
    @NonNull
    public static ViewSearchCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSearchCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewSearchCustomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_search_custom, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the view has no layout params until it is added to a container.
     */
    @NonNull
    public static ViewSearchCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSearchCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewSearchCustomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_search_custom, (ViewGroup)null, false, bindingComponent);
    }

    /**
     * The view must come from view_search_custom, because that layout id decides which binding
     * type is built.
     */
    public static ViewSearchCustomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSearchCustomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewSearchCustomBinding)bind(bindingComponent, view, R.layout.view_search_custom);
    }
}
