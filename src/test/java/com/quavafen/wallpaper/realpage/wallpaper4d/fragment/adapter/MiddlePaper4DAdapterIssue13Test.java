package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData;
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.AdHolder;
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.EmptyHolder;
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.ListBigItemHolder;
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.ListItemHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdListener;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MiddlePaper4DAdapterIssue13Test {

    private final List<String> heard = new ArrayList<>();
    private AppCompatActivity activity;
    private RecyclerView list;
    private MiddlePaper4DAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        adapter = new MiddlePaper4DAdapter(activity, 1);
        adapter.setAdListener(new AdListener() {
            @Override
            public void onItemShow(int index, WallPaperSourceBean.RecordsBean bean) {
                heard.add("show " + index + " " + bean.getTitle());
            }

            @Override
            public void onItemClick(int index, WallPaperSourceBean.RecordsBean bean) {
                heard.add("click " + index + " " + bean.getTitle());
            }
        });
        list.setAdapter(adapter);
    }

    private static AdapterData<Object> item(int viewType, Object data) {
        return new AdapterData<>(viewType, data);
    }

    private static AdapterData<Object> record(int viewType, long id, String title, int type) {
        WallPaperSourceBean.RecordsBean bean = new WallPaperSourceBean.RecordsBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setType(type);
        return item(viewType, bean);
    }

    private void layOut() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView.ViewHolder row(int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    private ArrayList<AdapterData<?>> records() {
        ArrayList<AdapterData<?>> items = new ArrayList<>();
        items.add(record(MiddlePaper4DAdapter.VIEW_TYPE_LIST_ITEM, 1, "gif", 1));
        items.add(record(MiddlePaper4DAdapter.VIEW_TYPE_LIST_ITEM, 2, "video", 10));
        items.add(record(MiddlePaper4DAdapter.VIEW_TYPE_LIST_ITEM, 3, "picture", 0));
        items.add(record(MiddlePaper4DAdapter.VIEW_TYPE_LIST_ITEM, 4, "fourth", 0));
        items.add(item(MiddlePaper4DAdapter.VIEW_TYPE_AD, "wallpaper-list-ad"));
        return items;
    }

    /** Replace, then append: empty rows, the three-picture card, then one row a record by its view type. */
    @Test
    public void replaceAndAppendShowTheCardAndOneRowPerRecord() {
        adapter.replaceItems(records());
        layOut();

        assertTrue(row(0) instanceof EmptyHolder);
        assertTrue(row(1) instanceof EmptyHolder);
        ListBigItemHolder card = (ListBigItemHolder) row(2);
        assertEquals("gif", card.getBinding().tvTitle1.getText().toString());
        assertEquals("video", card.getBinding().tvTitle2.getText().toString());
        assertEquals("picture", card.getBinding().tvTitle3.getText().toString());
        assertEquals(View.VISIBLE, card.getBinding().ivTypeGif1.getVisibility());
        assertEquals(View.GONE, card.getBinding().ivTypeVideo1.getVisibility());
        assertEquals(View.VISIBLE, card.getBinding().ivTypeVideo2.getVisibility());
        assertEquals(View.GONE, card.getBinding().ivTypeGif2.getVisibility());
        assertEquals(View.GONE, card.getBinding().ivTypeGif3.getVisibility());
        assertEquals(View.GONE, card.getBinding().ivTypeVideo3.getVisibility());
        assertTrue(card.getBinding().ivWallpaper1.getDrawable() != null);

        card.getBinding().ivCollect2.performClick();
        card.getBinding().layoutHead3.performClick();
        assertEquals(List.of("show 0 gif", "click 1 video", "click 2 picture"), heard);

        ListItemHolder fourth = (ListItemHolder) row(3);
        assertEquals("fourth", fourth.getBinding().tvTitle.getText().toString());
        assertEquals(activity.getResources().getDimensionPixelSize(com.quavafen.wallpaper.R.dimen.base_dp_198),
                fourth.getBinding().ivWallpaper.getLayoutParams().width);
        AdHolder ad = (AdHolder) row(4);
        assertEquals(1, ad.getBinding().flAdContainer.getChildCount());

        ArrayList<AdapterData<?>> more = new ArrayList<>();
        more.add(record(MiddlePaper4DAdapter.VIEW_TYPE_LIST_ITEM, 5, "fifth", 0));
        more.add(record(MiddlePaper4DAdapter.VIEW_TYPE_CHOSEN, 6, "chosen", 0));
        adapter.appendItems(more, 0);
        layOut();

        assertEquals(7, adapter.getItemCount());
        assertEquals("fifth", ((ListItemHolder) row(5)).getBinding().tvTitle.getText().toString());
        TextView chosenTitle = row(6).itemView.findViewById(com.quavafen.wallpaper.R.id.tv_chosen_title);
        assertEquals("chosen", chosenTitle.getText().toString());
        row(6).itemView.performClick();
        assertEquals("click 6 chosen", heard.get(heard.size() - 1));
    }

    /** Rebinding the card keeps its group at three records; a card given fewer than three binds nothing. */
    @Test
    public void rebindKeepsTheGroupAtThreeAndAShortGroupIsIgnored() {
        adapter.replaceItems(records());
        layOut();
        adapter.notifyItemChanged(2);
        layOut();
        adapter.notifyItemChanged(2);
        layOut();
        assertEquals(3, adapter.getBigItemGroup().size());

        ListBigItemHolder card = (ListBigItemHolder) row(2);
        card.getBinding().tvTitle1.setText("");
        ArrayList<AdapterData<?>> two = new ArrayList<>(records().subList(0, 2));
        card.bindData(two);
        assertEquals("", card.getBinding().tvTitle1.getText().toString());
    }
}
