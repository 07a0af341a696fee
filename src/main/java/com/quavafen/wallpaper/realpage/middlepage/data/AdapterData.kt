package com.quavafen.wallpaper.realpage.middlepage.data

/** One row of a list adapter: what kind of row it is and what it shows. */
class AdapterData<T>(val viewType: Int, val data: T)
