// Stand-in for mvvmlazy's BaseVmDbActivity (not served by any registry here): creates the view model named by the type argument, binds initContentView()'s layout to it, and shows its loading dialog.
package com.rui.mvvmlazy.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.rui.mvvmlazy.base.BaseViewModel;
import com.rui.mvvmlazy.base.LoadingDialog;
import com.rui.mvvmlazy.base.TypeArguments;

import kotlin.Unit;

public abstract class BaseVmDbActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {
    public DB binding;
    public VM viewModel;
    private LoadingDialog loadingDialog;

    /** The layout to show, a data-binding layout. */
    public abstract int initContentView();

    /** The binding variable id that receives the view model. */
    public abstract int initVariableId();

    /** Called once the binding and the view model are in place. */
    public void initData() {
    }

    /** Called after initData(), to observe the view model. */
    public void initViewObservable() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<VM> vmClass = (Class<VM>) TypeArguments.of(getClass(), BaseVmDbActivity.class, 0);
        viewModel = new ViewModelProvider(this).get(vmClass);
        binding = DataBindingUtil.setContentView(this, initContentView());
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        viewModel.getUiChange().getShowDialog().observeEvent(this, title -> {
            showDialog(title);
            return Unit.INSTANCE;
        });
        viewModel.getUiChange().getDismissDialog().observeEvent(this, unit -> {
            dismissDialog();
            return Unit.INSTANCE;
        });
        viewModel.getUiChange().getFinish().observeEvent(this, unit -> {
            finish();
            return Unit.INSTANCE;
        });
        initData();
        initViewObservable();
    }

    public void showDialog(String title) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(title);
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
