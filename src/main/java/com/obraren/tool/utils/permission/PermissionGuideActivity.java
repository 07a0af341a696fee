/*
 * Shows activity_permission_guide and puts the title from the launching intent into
 * tv_permission_guide_title. PermissionCallback declares the shape of a result: whether all
 * permissions were granted, plus the granted and denied lists.
 */
package com.obraren.tool.utils.permission;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.template.StringCipher;
import com.tools.base.R;

import java.util.List;

/**
 * 权限引导页：系统权限弹窗弹出时垫在下面，说明为什么要这个权限。
 * 标题取自请求方（PermissionHelperActivity）写入的 extra，没有时显示默认说明。
 */
public class PermissionGuideActivity extends AppCompatActivity {

    /**
     * 权限申请结果
     */
    public interface PermissionCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        // A sender must put the title under the same key, built by the same StringCipher.encrypt
        // call, or no title is found.
        String title = getIntent().getStringExtra(StringCipher.encrypt(""));
        // A missing or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_permission_guide_title)).setText(title);
        }
    }
}
