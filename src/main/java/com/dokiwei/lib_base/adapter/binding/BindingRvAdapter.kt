package com.dokiwei.lib_base.adapter.binding

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of items, each shown through a view binding. A tap on an item's view goes to the listener
 * set by [setOnClickListener]; [onBind] runs after it is set, so a row may take the tap itself.
 */
abstract class BindingRvAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseBindingHolder<VB>>() {

    protected var data: List<T> = emptyList()
    private var onClickListener: ((T) -> Unit)? = null

    abstract fun onBind(holder: BaseBindingHolder<VB>, item: T)

    abstract fun getItemBinding(parent: ViewGroup): VB

    fun setNewData(list: List<T>) {
        data = list
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (item: T) -> Unit) {
        onClickListener = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseBindingHolder(getItemBinding(parent))

    override fun onBindViewHolder(holder: BaseBindingHolder<VB>, position: Int) {
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
        onBind(holder, data[position])
    }

    protected open fun onItemClick(position: Int) {
        onClickListener?.invoke(data[position])
    }
}
