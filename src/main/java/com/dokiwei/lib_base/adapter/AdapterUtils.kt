/*
 * Builds anonymous BindingRvAdapter and BindingRvSelectAdapter instances from a reified binding
 * type and an onBind lambda, so callers need no subclass. Both create rows through inflateBinding,
 * which finds the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
 * and calls it.
 */
package com.dokiwei.lib_base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dokiwei.lib_base.adapter.binding.BaseBindingHolder
import com.dokiwei.lib_base.adapter.binding.BindingRvAdapter
import com.dokiwei.lib_base.adapter.binding.BindingRvSelectAdapter

/**
 * Adapters whose item binding VB is inflated through its static inflate; onBind gets the item's
 * position, its holder and the item.
 */
object AdapterUtils {

    /**
     * Throws at runtime if VB has no such three-argument inflate; false leaves attaching the row
     * to RecyclerView.
     */
    inline fun <reified VB : ViewBinding> inflateBinding(parent: ViewGroup): VB =
        VB::class.java.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, LayoutInflater.from(parent.context), parent, false) as VB

    inline fun <T, reified VB : ViewBinding> createBindingAdapter(
        crossinline onBind: (position: Int, holder: BaseBindingHolder<VB>, item: T) -> Unit = { _, _, _ -> }
    ) = object : BindingRvAdapter<T, VB>() {
        // layoutPosition is the holder's position in the laid-out list when this bind runs.
        override fun onBind(holder: BaseBindingHolder<VB>, item: T) = onBind(holder.layoutPosition, holder, item)
        override fun getItemBinding(parent: ViewGroup) = inflateBinding<VB>(parent)
    }

    inline fun <T, reified VB : ViewBinding> createBindingSelectAdapter(
        crossinline onBind: (position: Int, holder: BaseBindingHolder<VB>, item: T) -> Unit = { _, _, _ -> }
    ) = object : BindingRvSelectAdapter<T, VB>() {
        override fun onBind(holder: BaseBindingHolder<VB>, item: T) = onBind(holder.layoutPosition, holder, item)
        override fun getItemBinding(parent: ViewGroup) = inflateBinding<VB>(parent)
    }
}
