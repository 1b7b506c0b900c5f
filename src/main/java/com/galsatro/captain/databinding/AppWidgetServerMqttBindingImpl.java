/*
 * Binds the app_widget_server_mqtt layout by mapping its view ids to slots of an array and handing
 * those views to the parent constructor in field order. It then marks itself dirty so a rebind is
 * scheduled. The layout has no variables or observed fields, so each rebind pass (invalidateAll,
 * requestRebind, executeBindings) only resets the dirty flag. mDirtyFlags is the single piece of
 * mutable state, and every access to it synchronizes on this.
 */
package com.galsatro.captain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class AppWidgetServerMqttBindingImpl extends AppWidgetServerMqttBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are indexes into the bindings array. Index 0 is kept
     * for the root layout, so the mapped indexes run from 1 to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_push_title, 1);
        sViewsWithIds.put(R.id.data_push_status, 2);
        sViewsWithIds.put(R.id.ip_title, 3);
        sViewsWithIds.put(R.id.mqtt_type, 4);
        sViewsWithIds.put(R.id.input_ip, 5);
        sViewsWithIds.put(R.id.port_title, 6);
        sViewsWithIds.put(R.id.input_port, 7);
        sViewsWithIds.put(R.id.connect, 8);
        sViewsWithIds.put(R.id.cb_anonymous, 9);
        sViewsWithIds.put(R.id.name_title, 10);
        sViewsWithIds.put(R.id.input_name, 11);
        sViewsWithIds.put(R.id.pass_title, 12);
        sViewsWithIds.put(R.id.input_pass, 13);
        sViewsWithIds.put(R.id.mqtt_hz_title, 14);
        sViewsWithIds.put(R.id.sw_mqtt_hz, 15);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppWidgetServerMqttBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and fills a 16-slot array, with slot 0 for the
        // root and slots 1 to 15 taken from sViewsWithIds. Adding a mapped view means raising this
        // count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AppWidgetServerMqttBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot recorded in sViewsWithIds. For example, cb_anonymous maps to 9,
        // so bindings[9] becomes cbAnonymous even though it is the first view parameter. A wrong
        // index here hands the wrong view, or a view of the wrong class, to the parent.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (com.galsatro.captain.ui.widget.SelectWidget) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping is done. setRootTag then records this binding on
        // root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags goes from all bits set to 1 before
        // the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses, and any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // sIncludes is null, so there are no child bindings to ask, and only this object's flags
        // decide the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing the value, since this layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to write to the views. Resetting the flags to 0 makes
            // hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
