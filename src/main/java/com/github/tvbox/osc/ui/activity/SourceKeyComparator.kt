/*
 * Puts sources whose key equals home's key first, since false sorts before true; all others
 * compare equal.
 */
package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.bean.SourceBean

class SourceKeyComparator(private val home: SourceBean) : Comparator<SourceBean> {
    override fun compare(first: SourceBean, second: SourceBean): Int =
        compareValues(first.key != home.key, second.key != home.key)
}
