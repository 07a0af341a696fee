/*
 * Checks that a BaseNodeProvider inflates the layout it names and links back to a BaseNodeAdapter
 * it is added to. Added afterwards to a plain BaseProviderMultiAdapter, the same provider reports
 * no adapter at all. The anonymous provider declares view type 1 and a platform one-TextView
 * layout, and both adapters map every position to type 1 so the provider matches.
 */
package com.chad.library.adapter.base.provider;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseNodeProviderTest {

    private final BaseNodeProvider provider = new BaseNodeProvider() {
        @Override public int getItemViewType() { return 1; }
        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void convert(@NonNull BaseViewHolder helper, BaseNode item) { }
    };

    @Test
    public void nodeProviderInflatesItsLayoutAndAnswersOnlyANodeAdapter() {
        // The FrameLayout only serves as the parent for inflation, and view type 1 matches the
        // provider.
        BaseViewHolder holder = provider.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        // The root of simple_list_item_1 is a TextView, so this shows that getLayoutId's layout
        // was inflated.
        assertTrue(holder.itemView instanceof TextView);

        BaseNodeAdapter nodeAdapter = new BaseNodeAdapter(new ArrayList<>()) {
            @Override protected int getItemType(@NonNull List<? extends BaseNode> data, int position) { return 1; }
        };
        nodeAdapter.addNodeProvider(provider);
        assertSame(nodeAdapter, provider.getAdapter());

        BaseProviderMultiAdapter<BaseNode> multiAdapter = new BaseProviderMultiAdapter<BaseNode>(new ArrayList<>()) {
            @Override protected int getItemType(@NonNull List<? extends BaseNode> data, int position) { return 1; }
        };
        multiAdapter.addItemProvider(provider);
        // After being added to a non-node adapter, the same instance returns null rather than
        // keeping the earlier node adapter.
        assertNull(provider.getAdapter());
    }
}
