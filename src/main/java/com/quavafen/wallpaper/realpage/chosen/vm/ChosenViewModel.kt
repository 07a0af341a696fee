/*
 * Fetches the first page of chosen collections and exposes it as read-only LiveData.
 * loadChosenList fires the request, and its success callback writes the list into the private
 * MutableLiveData that observers of getChosenLiveData see.
 */
package com.quavafen.wallpaper.realpage.chosen.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.quavafen.wallpaper.bean.CollectionBean

/** The chosen (editors' pick) collections from the content server. */
class ChosenViewModel : ViewModel() {

    companion object {
        const val CHOSEN_PATH = "/api/search/chosen"
    }

    /**
     * Holds no value until a non-empty list arrives, so observers get nothing before then.
     */
    private val chosenLiveData = MutableLiveData<List<CollectionBean>>()

    fun getChosenLiveData(): LiveData<List<CollectionBean>> = chosenLiveData

    /** Posts the list when the server answers with one; nothing on an error or an empty list. */
    fun loadChosenList() {
        NetworkFacade.createRequest(RequestParams.buildApiUrl(CHOSEN_PATH))
            .addParam("page", 1)
            .execute(object : IResponse<List<CollectionBean>> {
                override fun onSuccess(data: List<CollectionBean>?) {
                    if (!data.isNullOrEmpty()) {
                        // A later successful load replaces the previous list, while an empty reply
                        // keeps the old one.
                        chosenLiveData.value = data
                    }
                }

                override fun onFailure(code: String?, message: String?) {}
            })
    }
}
