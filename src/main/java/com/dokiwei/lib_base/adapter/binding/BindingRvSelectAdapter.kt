package com.dokiwei.lib_base.adapter.binding

import androidx.viewbinding.ViewBinding

/**
 * Keeps one selected position, shown as the item view's selected state. A tap selects the item and
 * tells the listener set by [setOnClickListener2].
 */
abstract class BindingRvSelectAdapter<T, VB : ViewBinding> : BindingRvAdapter<T, VB>() {

    private var selectPosition = -1
    private var onClickListener2: ((Int, T) -> Unit)? = null

    fun setOnClickListener2(listener: (position: Int, item: T) -> Unit) {
        onClickListener2 = listener
    }

    /** Selects [position]; [notify] says whether the tap listener is told. */
    fun setSelectPosition(position: Int, notify: Boolean) {
        selectPosition = position
        notifyDataSetChanged()
        if (notify) onClickListener2?.invoke(position, data[position])
    }

    override fun onBindViewHolder(holder: BaseBindingHolder<VB>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.isSelected = position == selectPosition
    }

    override fun onItemClick(position: Int) = setSelectPosition(position, true)
}
