package com.chad.library.adapter.base.provider

import com.chad.library.adapter.base.BaseNodeAdapter
import unnamed.c2

/**
 * Item provider for node items; [oo00oo0o] returns the adapter only when it is a [BaseNodeAdapter].
 */
abstract class o0O00o00 : BaseItemProvider<c2>() {
    override fun oo00oo0o(): BaseNodeAdapter? = super.oo00oo0o() as? BaseNodeAdapter
}
