/*
 * Node item providers use getAdapter to reach BaseNodeAdapter members without casting; a null
 * result means there is no adapter or it is of another kind.
 */
package com.chad.library.adapter.base.provider

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Item provider for node items; [getAdapter] returns the adapter only when it is a [BaseNodeAdapter].
 */
abstract class BaseNodeProvider : BaseItemProvider<BaseNode>() {
    override fun getAdapter(): BaseNodeAdapter? = super.getAdapter() as? BaseNodeAdapter
}
