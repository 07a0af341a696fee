/*
 * Supplies the content server's addresses. The two API paths come back bare and relative, while
 * the login page and the per-wallpaper pages are prefixed with the host through
 * RequestParams.appendHostUrl.
 */
package unnamed

import com.obraren.tool.network.RequestParams
import com.quavafen.wallpaper.bean.WallPaperSourceBean

/**
 * 内容接口与页面地址
 */
object ContentUrlBuilder {

    const val HOME_POSTER_PATH = "/api/home/posters"
    const val COLLECTION_PATH = "/api/collections"
    const val LOGIN_PAGE_PATH = "/frontend/login"

    fun homePosterUrl(): String = HOME_POSTER_PATH

    fun collectionUrl(): String = COLLECTION_PATH

    /** The login page on the content host. */
    @JvmStatic
    fun buildContentUrl(): String = RequestParams.appendHostUrl(LOGIN_PAGE_PATH)

    /** A page on the content host for one wallpaper: its id and type as the query. */
    fun build(path: String, bean: WallPaperSourceBean.RecordsBean?): String {
        val url = RequestParams.appendHostUrl(path)
        // With no bean the result is the host-prefixed path alone; with a bean of id 7 and type 2
        // it is that URL followed by ?wallpaperId=7&type=2.
        return if (bean == null) url else "$url?wallpaperId=${bean.id}&type=${bean.type}"
    }

    object Page {
        /**
         * A computed property with no stored value, so each access reads
         * FrontendUrls.aboutUsPagePath again.
         */
        @JvmStatic
        val aboutUrl: String
            get() = FrontendUrls.aboutUsPagePath
    }
}
