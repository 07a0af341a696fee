/*
 * Inflates the search bar layout into itself and wires its views in init. Back, the search button,
 * the clear button, taps on the box and the keyboard's search action all report to the one
 * OnSearchListener. The search button and the keyboard action both go through submit, which sends
 * the trimmed typed text as TYPE_INPUT or falls back to the hint as TYPE_HINT. A text watcher
 * keeps the clear button visible only while the box holds text.
 */
package com.quavafen.wallpaper.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.quavafen.wallpaper.R

/**
 * The search screen's top bar: back, the keyword box, its clear button and the search button.
 * Searching with an empty box searches the hint (the hot word shown there).
 */
class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnSearchListener {
        fun onTextClear()
        fun onBack()
        fun onClick()
        fun onSearch(content: String?, type: Int)
    }

    companion object {
        /** The keyword was typed in the box. */
        const val TYPE_INPUT = 0
        /** The box was empty: the hint was searched. */
        const val TYPE_HINT = 1
    }

    val editText: EditText
    private val clearView: View
    /**
     * Until setOnSearchListener is called, every callback is dropped.
     */
    private var listener: OnSearchListener? = null

    init {
        // With attachToRoot true the layout's views are added under this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, true)
        editText = findViewById(R.id.et_search)
        clearView = findViewById(R.id.tv_search_clear)
        // Hidden at the start; the text watcher shows it once text appears.
        clearView.visibility = View.GONE
        findViewById<View>(R.id.tv_search_back).setOnClickListener { listener?.onBack() }
        findViewById<View>(R.id.tv_search_go).setOnClickListener { submit() }
        // Clearing the text runs the watcher first, which hides the clear button, and only then is
        // onTextClear called.
        clearView.setOnClickListener {
            editText.setText("")
            listener?.onTextClear()
        }
        editText.setOnClickListener { listener?.onClick() }
        // Only IME_ACTION_SEARCH is consumed; any other action returns false so the default
        // handling still runs.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submit()
                true
            } else {
                false
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                clearView.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    private fun submit() {
        val text = editText.text.toString().trim()
        // For example, "  cat " sends "cat" as TYPE_INPUT. A box of only spaces with the hint
        // "sea" sends "sea" as TYPE_HINT. With no hint either, nothing is sent.
        when {
            text.isNotEmpty() -> listener?.onSearch(text, TYPE_INPUT)
            !editText.hint.isNullOrEmpty() -> listener?.onSearch(editText.hint.toString(), TYPE_HINT)
        }
    }

    fun setOnSearchListener(listener: OnSearchListener) {
        this.listener = listener
    }

    fun setEditText(text: String) {
        editText.setText(text)
        // The cursor moves to the end of the new text, and setText also runs the watcher, so the
        // clear button follows the new text.
        editText.setSelection(text.length)
    }

    fun setEditBackground(resId: Int) {
        editText.setBackgroundResource(resId)
    }
}
