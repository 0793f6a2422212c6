/*
 * Lists UnitGroupBean items for a spinner or list, with a placeholder group whose alias is
 * emptyValue always added first. The layout passed in picks the row type: a plain label, or a
 * label with a checkbox. The checkbox is ticked when the same group is also in the optional child
 * adapter. Checkbox changes go to the CheckBoxCallback together with this adapter, and tapping the
 * label toggles the checkbox.
 */
package com.dorderix.mayamovil.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorderix.mayamovil.databinding.ItemUnitGroupBinding;
import com.dorderix.mayamovil.databinding.ItemUnitGroupSelectBinding;
import com.dorderix.mayamovil.model.UnitGroupBean;

public class UnitGroupAdapter extends ArrayAdapter<UnitGroupBean> {

    @LayoutRes
    private final int viewResource;
    /**
     * Read only to set each checkbox's ticked state; it may be null.
     */
    private UnitGroupAdapter child;
    private CheckBoxCallback callback;

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public UnitGroupAdapter setCallback(CheckBoxCallback callback) {
        this.callback = callback;
        return this;
    }

    @FunctionalInterface
    public interface CheckBoxCallback {
        void checked(boolean isChecked, UnitGroupBean bean, UnitGroupAdapter adapter);
    }

    /**
     * The placeholder is matched by identity in getView and maps to the child adapter's own
     * placeholder.
     */
    public final UnitGroupBean emptyGroup = new UnitGroupBean();

    public UnitGroupAdapter(@NonNull Context context, @LayoutRes int resource, String emptyValue, UnitGroupAdapter child) {
        super(context, 0);
        emptyGroup.setAlias(emptyValue);
        // Added in the constructor, so the placeholder sits at position 0 ahead of any group added
        // later.
        this.add(emptyGroup);
        this.viewResource = resource;
        this.child = child;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Dropdown rows use the same view and binding as the closed spinner row.
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewDataBinding binding;
        View itemView;
        if(convertView == null) {
            // The layout decides the binding class. Any layout that does not yield
            // ItemUnitGroupBinding must yield ItemUnitGroupSelectBinding, or the cast below fails.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),this.viewResource,parent,false);
            itemView = binding.getRoot();
            itemView.setTag(binding);
        }else {
            itemView = convertView;
            binding = ((ViewDataBinding) convertView.getTag());
        }

        if(binding instanceof ItemUnitGroupBinding){
            ((ItemUnitGroupBinding) binding).textViewItemUnitGroup.setText(getItem(position).getAlias());
        }else{
            ItemUnitGroupSelectBinding bindingSelect = (ItemUnitGroupSelectBinding) binding;
            // The old listener is cleared before the checked state is set below, so that
            // setChecked on a recycled row does not report a change the user never made.
            bindingSelect.textViewItemUnitGroup.setText(getItem(position).getAlias());

            ((ItemUnitGroupSelectBinding) binding).checkBoxUnitGroup.setOnCheckedChangeListener(null);

            // Checked when the item is also present in the child adapter
            if(child != null){
                // The two placeholders are different objects, so this adapter's placeholder is
                // looked up as the child's emptyGroup. For example, if the child still holds its
                // placeholder at position 0, the box is ticked.
                if(getItem(position) == this.emptyGroup){
                    if(!(child.getPosition(child.emptyGroup) == -1)){
                        bindingSelect.checkBoxUnitGroup.setChecked(true);
                    }else{
                        bindingSelect.checkBoxUnitGroup.setChecked(false);
                    }
                }else{
                    // getPosition looks the group up in the child with indexOf, so a match follows
                    // UnitGroupBean.equals; -1 means absent.
                    if(!(child.getPosition(getItem(position)) == -1)){
                        bindingSelect.checkBoxUnitGroup.setChecked(true);
                    }else{
                        bindingSelect.checkBoxUnitGroup.setChecked(false);
                    }
                }

            }

            // A new listener is set on each bind and captures this row's position, so callbacks
            // report the group currently shown.
            bindingSelect.checkBoxUnitGroup.setOnCheckedChangeListener((compoundButton, b) -> {
                if(callback != null){
                    callback.checked(b,getItem(position),this);
                }
            });


            // Tapping the label clicks the checkbox, which toggles it and fires the listener
            // above.
            bindingSelect.textViewItemUnitGroup.setOnClickListener(v->((ItemUnitGroupSelectBinding) binding).checkBoxUnitGroup.performClick());
        }

        return itemView;
    }
}
