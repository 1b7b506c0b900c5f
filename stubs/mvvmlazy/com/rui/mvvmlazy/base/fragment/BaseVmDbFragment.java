// Stand-in for mvvmlazy's BaseVmDbFragment (not served by any registry here): takes its view model from the activity, the parent fragment or its own store, binds initContentView(...)'s layout to it, and shows its loading dialog.
package com.rui.mvvmlazy.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.rui.mvvmlazy.base.BaseViewModel;
import com.rui.mvvmlazy.base.LoadingDialog;
import com.rui.mvvmlazy.base.TypeArguments;

import kotlin.Unit;

public abstract class BaseVmDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {
    public DB binding;
    /** True once onCreateView has made the binding. */
    public boolean bindingInit;
    public VM viewModel;
    private LoadingDialog loadingDialog;

    /** The layout to inflate, a data-binding layout. */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** The binding variable id that receives the view model. */
    public abstract int initVariableId();

    /** True to share the view model of the hosting activity. */
    public boolean isActivityViewModel() {
        return false;
    }

    /** True to share the view model of the parent fragment. */
    public boolean isParentFragmentViewModel() {
        return false;
    }

    /** Called once the view, the binding and the view model are in place. */
    public void initData() {
    }

    /** Called after initData(), to observe the view model. */
    public void initViewObservable() {
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Class<VM> vmClass = (Class<VM>) TypeArguments.of(getClass(), BaseVmDbFragment.class, 0);
        ViewModelStoreOwner owner = isActivityViewModel() ? requireActivity()
                : isParentFragmentViewModel() ? requireParentFragment() : this;
        viewModel = new ViewModelProvider(owner).get(vmClass);
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        binding.setVariable(initVariableId(), viewModel);
        bindingInit = true;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // A shared view model's requests are answered by the screen that owns it.
        if (!isActivityViewModel() && !isParentFragmentViewModel()) {
            viewModel.getUiChange().getShowDialog().observeEvent(getViewLifecycleOwner(), title -> {
                showDialog(title);
                return Unit.INSTANCE;
            });
            viewModel.getUiChange().getDismissDialog().observeEvent(getViewLifecycleOwner(), unit -> {
                dismissDialog();
                return Unit.INSTANCE;
            });
            viewModel.getUiChange().getFinish().observeEvent(getViewLifecycleOwner(), unit -> {
                requireActivity().finish();
                return Unit.INSTANCE;
            });
        }
        initData();
        initViewObservable();
    }

    public void showDialog(String title) {
        if (getActivity() == null || requireActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity());
        }
        loadingDialog.show(title);
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
    }
}
