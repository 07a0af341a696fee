/*
 * Subclasses supply inflateBinding, initView and initData, and may override initListener. onCreate
 * calls setContentView before any of these hooks, so binding fields and findViewById already work
 * inside them. getBinding returns the same instance throughout.
 */
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A screen built on a view binding: inflates it, shows it, then runs initView and initData.
 * Kotlin screens read the binding as {@code binding}, Java screens as {@code mViewBinding}.
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * Null until onCreate runs inflateBinding, so field initialisers and anything called before
     * onCreate read null here.
     */
    protected VB mViewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = inflateBinding(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        initView();
        initListener();
        initData();
    }

    public VB getBinding() {
        return mViewBinding;
    }

    @NonNull
    protected abstract VB inflateBinding(@NonNull LayoutInflater inflater);

    protected abstract void initView();

    /** Hook for a screen's listeners, run between initView and initData. */
    protected void initListener() {
    }

    protected abstract void initData();
}
