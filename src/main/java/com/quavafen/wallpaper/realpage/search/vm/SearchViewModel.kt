/*
 * Keeps the history in one mutable list that the page shares through getHistoryList. loadHistory
 * fills it from a JSON array in prefs, addSearchHistory and callers' own edits change it, and
 * saveHistory writes it back and republishes it. Hot words come from a single request and are
 * published as a list, empty on failure. toAdapterData wraps words as word rows for
 * PaperBaseAdapter.
 */
package com.quavafen.wallpaper.realpage.search.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.PrefsUtils
import com.quavafen.wallpaper.realpage.middlepage.adapter.PaperBaseAdapter
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData

/**
 * The search page's data: the search history (newest first, kept in prefs) and the hot words from the
 * content server.
 */
class SearchViewModel : ViewModel() {

    companion object {
        const val HOT_WORDS_PATH = "/api/search/hotwords"
        const val KEY_HISTORY = "search_history"
        const val MAX_HISTORY = 10
    }

    /**
     * The history LiveData is given this same list object, so observers holding it also see edits
     * made before the next publish.
     */
    private val historyList = ArrayList<String>()
    private val historyLiveData = MutableLiveData<List<String>>()
    private val hotWordsLiveData = MutableLiveData<List<String>>()

    /** The history shown on the page; change it, then call [saveHistory]. */
    fun getHistoryList(): ArrayList<String> = historyList

    fun getHistoryLiveData(): LiveData<List<String>> = historyLiveData

    fun getHotWordsLiveData(): LiveData<List<String>> = hotWordsLiveData

    fun loadHistory() {
        val saved = PrefsUtils.getString(KEY_HISTORY, "")
        historyList.clear()
        // An empty pref means there is no history yet, so the parse is skipped.
        if (saved.isNotEmpty()) {
            historyList.addAll(JSON.parseArray(saved, String::class.java))
        }
        historyLiveData.value = historyList
    }

    /** Puts [keyword] first in the history (once), keeping the newest [MAX_HISTORY], and saves it. */
    fun addSearchHistory(keyword: String) {
        // Trimming makes " sky " and "sky" one entry, and a blank word is ignored.
        val word = keyword.trim()
        if (word.isEmpty()) return
        // Removing the word first keeps it only once. Example: [b, a] plus a gives [a, b].
        historyList.remove(word)
        historyList.add(0, word)
        // With MAX_HISTORY at 10, an eleventh word drops the oldest entry, the last one.
        while (historyList.size > MAX_HISTORY) {
            historyList.removeAt(historyList.size - 1)
        }
        saveHistory()
    }

    fun saveHistory() {
        PrefsUtils.putString(KEY_HISTORY, JSON.toJSONString(historyList))
        historyLiveData.value = historyList
    }

    fun loadHotWords() {
        NetworkFacade.createRequest(RequestParams.buildApiUrl(HOT_WORDS_PATH))
            .execute(object : IResponse<List<String>> {
                override fun onSuccess(data: List<String>?) {
                    // A null reply publishes an empty list, so observers always receive a value.
                    hotWordsLiveData.value = data ?: emptyList()
                }

                override fun onFailure(code: String?, message: String?) {
                    hotWordsLiveData.value = emptyList()
                }
            })
    }

    fun toAdapterData(words: List<String>): List<AdapterData<*>> =
        words.map { AdapterData(PaperBaseAdapter.VIEW_TYPE_WORD, it) }
}
