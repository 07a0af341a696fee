package com.chad.library.adapter.base.provider

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Item provider for node items; [oo00oo0o] returns the adapter only when it is a [BaseNodeAdapter].
 */
abstract class o0O00o00 : BaseItemProvider<BaseNode>() {
    override fun oo00oo0o(): BaseNodeAdapter? = super.oo00oo0o() as? BaseNodeAdapter
}
