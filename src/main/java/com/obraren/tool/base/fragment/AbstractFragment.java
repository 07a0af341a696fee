/*
 * Fragments supply the binding factory and two init steps. The view returned from onCreateView is
 * the binding root, and initView then initData run in onViewCreated, once that root has become the
 * fragment's view.
 */
package com.obraren.tool.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment built on a view binding: inflates it as its view, then runs initView and initData.
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends Fragment {
    /**
     * Set in onCreateView and null before it, so initView and initData, which run later, are the
     * first hooks that can rely on it.
     */
    protected VB mViewBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mViewBinding = inflateBinding(inflater, container);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public VB getBinding() {
        return mViewBinding;
    }

    @NonNull
    protected abstract VB inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();
}
