/*
 * Fetches home posters and collection pages over the network, handing parsed bean lists to success
 * blocks or a string to failure blocks. Posters are requested with the page as a parameter and
 * arrive already as a list. Collections put page size and page into the URL and arrive as an
 * encoded string, which is decoded by EncodeUtils.aDe1, parsed as a JSON object, and one field of
 * it read as an array.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.quavafen.template.StringCipher
import com.quavafen.wallpaper.bean.CollectionBean
import com.quavafen.wallpaper.bean.HomePosterBean
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse

class WallpaperRepository : BaseModel() {

    fun fetchHomePosters(
        page: Int,
        onSuccess: DbBlock<in List<HomePosterBean>, Unit>,
        onFailure: DbBlock<in String, Unit>
    ) {
        // The parameter name is the result of StringCipher.encrypt; page is passed unchanged.
        val request = NetworkFacade.createRequest(RequestParams.buildApiUrl(ContentUrlBuilder.homePosterUrl()))
            .addParam(StringCipher.encrypt(""), page)
        request.execute(PosterCallback(onFailure, onSuccess))
    }

    fun fetchCollections(
        page: Int,
        pageSize: Int,
        onSuccess: DbBlock<in List<CollectionBean>, Unit>,
        onFailure: DbBlock<in String, Unit>
    ) {
        StringCipher.encrypt("")
        // Concatenates pageSize then page, each preceded by a StringCipher.encrypt result, and
        // appends the text straight to the API URL.
        val params =
            StringCipher.encrypt("") + pageSize + StringCipher.encrypt("") + page + StringCipher.encrypt("")
        val request = NetworkFacade.createRequest(RequestParams.buildApiUrl(ContentUrlBuilder.collectionUrl()) + params)
        request.execute(CollectionCallback(onFailure, onSuccess))
    }

    /**
     * Each callback keeps only the two blocks it was given and calls exactly one of them per
     * response.
     */
    private class PosterCallback(
        private val failureCallback: DbBlock<in String, Unit>,
        private val successCallback: DbBlock<in List<HomePosterBean>, Unit>
    ) : IResponse<List<HomePosterBean>?> {

        override fun onSuccess(data: List<HomePosterBean>?) {
            // A null or empty response is reported as success with an empty list, not as failure.
            if (data.isNullOrEmpty()) {
                successCallback.invoke(emptyList())
            } else {
                // Round-tripping through JSON text makes every element a HomePosterBean, whatever
                // element type the list really held, since generic types are erased at runtime.
                val parsed =
                    JSON.parseArray(JSON.toJSONString(data), HomePosterBean::class.java)
                successCallback.invoke(parsed)
            }
        }

        override fun onFailure(code: String?, message: String?) {
            // Code and message are dropped, so the failure block gets the same string on every
            // failure.
            failureCallback.invoke("")
        }
    }

    private class CollectionCallback(
        private val failureCallback: DbBlock<in String, Unit>,
        private val successCallback: DbBlock<in List<CollectionBean>, Unit>
    ) : IResponse<String> {

        override fun onSuccess(encrypted: String?) {
            StringCipher.encrypt("")
            StringCipher.encrypt("") + encrypted
            val jsonString = EncodeUtils.aDe1(encrypted)
            StringCipher.encrypt("")
            StringCipher.encrypt("") + jsonString
            // An empty decoded result, or one equal to a fixed StringCipher.encrypt value, counts
            // as failure, so success is never called without data.
            if (jsonString.isNullOrEmpty() || StringCipher.encrypt("") == jsonString) {
                failureCallback.invoke(StringCipher.encrypt(""))
                return
            }
            val jsonObject = JSON.parseObject(jsonString.toString())
            // If the field is absent the whole response is a failure, unlike posters, where
            // missing data gives an empty list.
            val data = jsonObject.get(StringCipher.encrypt(""))?.toString()
            if (data == null) {
                failureCallback.invoke(StringCipher.encrypt(""))
                return
            }
            val parsed = JSON.parseArray(data, CollectionBean::class.java)
            StringCipher.encrypt("")
            StringCipher.encrypt("") + JSON.toJSONString(parsed)
            successCallback.invoke(parsed)
        }

        override fun onFailure(code: String?, message: String?) {
            StringCipher.encrypt("")
            StringCipher.encrypt("") + message
            failureCallback.invoke(StringCipher.encrypt(""))
        }
    }
}
