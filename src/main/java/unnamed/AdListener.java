/*
 * Callback pair for list rows, each giving the row's index and the record it shows;
 * BasePaperHolder reports taps through onItemClick.
 */
package unnamed;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

/**
 * 壁纸列表条目的展示与点击回调
 */
public interface AdListener {

    void onItemShow(int index, WallPaperSourceBean.RecordsBean bean);

    void onItemClick(int index, WallPaperSourceBean.RecordsBean bean);
}
