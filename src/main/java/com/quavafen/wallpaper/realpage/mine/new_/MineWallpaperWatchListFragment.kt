/*
 * newInstance stores the arguments, and every resume reads the index and type again and queries
 * the matching database list through genIdsOf. The result fills a private adapter that shows each
 * row's genId as text in a three-column grid. It also sets hideBottom, which the hosting screen
 * can read through shouldHideBottom. The page tells MineWallpaperWatchActivity directly only while
 * it is resumed.
 */
package com.quavafen.wallpaper.realpage.mine.new_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braravel.room.Db
import com.braravel.room.WallpaperDao
import com.obraren.tool.base.fragment.AbstractFragment
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.databinding.FragmentMineWallpaperWatchListBinding
import com.quavafen.wallpaper.realpage.mine.new_.activity.MineWallpaperWatchActivity

/**
 * One page of "my wallpapers": the user's wallpapers of one wallpaper type from one of the lists in the database
 * (favourites, downloads, watched or set, chosen by the index), newest first. The page loads each time it is
 * shown; when it is the screen's current page it tells the screen whether to show the empty state.
 */
class MineWallpaperWatchListFragment : AbstractFragment<FragmentMineWallpaperWatchListBinding>() {

    private val adapter = WallpaperAdapter()

    /** null until the page has loaded, then whether it has rows (so the empty state stays hidden) */
    private var hideBottom: Boolean? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineWallpaperWatchListBinding {
        return FragmentMineWallpaperWatchListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Three columns per row.
        binding.rvWallpapers.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvWallpapers.adapter = adapter
    }

    /**
     * Left empty: loading happens in onResume, so each return to the page refreshes it.
     */
    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // requireArguments expects the page to have been made by newInstance, which stores the
        // index and type.
        val index = requireArguments().getInt(ARG_INDEX)
        val type = requireArguments().getInt(ARG_TYPE)
        // genIdsOf runs inside the query lambda with the dao; the second lambda receives its list,
        // with null treated as empty.
        Db.queryAsync({ dao -> genIdsOf(dao, index, type) }) { rows ->
            val list = rows.orEmpty()
            adapter.setRows(list)
            hideBottom = list.isNotEmpty()
            // The result can arrive after the page has stopped being current. In that case only
            // hideBottom changes, and the screen can read it later.
            if (isResumed) {
                (activity as? MineWallpaperWatchActivity)?.setBottomLayoutVisible(list.isEmpty())
            }
        }
    }

    fun shouldHideBottom(): Boolean? = hideBottom

    private fun genIdsOf(dao: WallpaperDao, index: Int, type: Int): List<String> {
        // Example: index 1 with type 2 reads the downloads of type 2. Any index other than 0, 1 or
        // 2 reads the set wallpapers.
        return when (index) {
            INDEX_FAVORITE -> dao.getFavoritesByType(type)?.map { it.genId }
            INDEX_DOWNLOAD -> dao.getDownloadsByType(type)?.map { it.genId }
            INDEX_WATCH -> dao.getWatchVideosByType(type)?.map { it.genId }
            else -> dao.getSettingsByType(type)?.map { it.genId }
        }.orEmpty()
    }

    private class WallpaperAdapter : RecyclerView.Adapter<WallpaperAdapter.Holder>() {
        /**
         * Holds its own copy of the ids, so later changes to the list passed in don't reach the
         * adapter.
         */
        private val rows = ArrayList<String>()

        fun setRows(list: List<String>) {
            rows.clear()
            rows.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mine_wallpaper_watch, parent, false)
            // The item layout's root must be a TextView, since it is cast directly.
            return Holder(view as TextView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.name.text = rows[position]
        }

        override fun getItemCount(): Int = rows.size

        class Holder(val name: TextView) : RecyclerView.ViewHolder(name)
    }

    /**
     * The index constants choose the list in genIdsOf; INDEX_SETTING is also what any unknown
     * index falls back to.
     */
    companion object {
        const val INDEX_FAVORITE = 0
        const val INDEX_DOWNLOAD = 1
        const val INDEX_WATCH = 2
        const val INDEX_SETTING = 3

        private const val ARG_TITLE = "title"
        private const val ARG_TYPE = "wallpaper_type"
        private const val ARG_INDEX = "index"

        /**
         * @param title the title of the screen the page belongs to
         * @param type the wallpaper type to list
         * @param index which list: [INDEX_FAVORITE], [INDEX_DOWNLOAD], [INDEX_WATCH] or [INDEX_SETTING]
         */
        fun newInstance(title: String, type: Int, index: Int): MineWallpaperWatchListFragment {
            val fragment = MineWallpaperWatchListFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putInt(ARG_TYPE, type)
                putInt(ARG_INDEX, index)
            }
            return fragment
        }
    }
}
