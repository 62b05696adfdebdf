/*
 * Shows a list of integer indices for the current item and, in one layout, a list of random
 * VideoData, all driven by a PidViewModel2 shared with the host activity. initView reads the
 * static PidVideoActivity2.viewStyle once and picks a layout: a seven-column grid that fills the
 * fragment, or a 55dp horizontal strip above a random list. It then collects currentData, and in
 * the second layout randomData, and pushes each emission into the adapters built for that style.
 * Item clicks go to viewModel.changeIndex, so a new selection comes back through currentData.
 */
package com.dalroto.module_video.ui.detail

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dokiwei.lib_base.adapter.AdapterUtils
import com.dokiwei.lib_base.adapter.binding.BindingRvAdapter
import com.dokiwei.lib_base.adapter.binding.BindingRvSelectAdapter
import com.dokiwei.lib_base.app.BaseFragment
import com.dokiwei.lib_base.app.BaseViewModel
import com.dokiwei.lib_base.recycler.dp2px
import com.dalroto.module_video.databinding.FragmentBaseExpand2Binding
import com.dalroto.module_video.databinding.ItemBaseExpandCurrentHBinding
import com.dalroto.module_video.databinding.ItemBaseExpandCurrentVBinding
import com.dalroto.module_video.databinding.ItemBaseExpandRandomBinding
import com.dalroto.module_video.model.VideoData
import com.dalroto.module_video.ui.PidVideoActivity2
import com.dalroto.module_video.ui.PidVideoViewStyle
import com.dalroto.module_video.ui.PidViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BaseVideoDetailFragment2 :
    BaseFragment<BaseViewModel, FragmentBaseExpand2Binding>(FragmentBaseExpand2Binding::inflate) {

    /**
     * Scoped to the activity, so this fragment sees the same currentData and randomData instances
     * the activity uses.
     */
    private val viewModel by activityViewModels<PidViewModel2>()

    /**
     * Only initialized for indexAndRandom; reading it in any other style throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var indexAdapterH: BindingRvSelectAdapter<Int, ItemBaseExpandCurrentHBinding>
    /**
     * Only initialized for the index style.
     */
    private lateinit var indexAdapterV: BindingRvSelectAdapter<Int, ItemBaseExpandCurrentVBinding>
    private lateinit var randomAdapter: BindingRvAdapter<VideoData, ItemBaseExpandRandomBinding>


    override fun initView() {
        // Style is read once here and again in each collector; if it changed between the two, a
        // collector could touch an adapter that was never created.
        when (PidVideoActivity2.viewStyle) {
            PidVideoViewStyle.index -> {
                binding.lBgRandom.isVisible = false
                // Fills the screen because no random list is shown below it.
                binding.rvCurrent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                initIndexAdapterV()
            }

            PidVideoViewStyle.indexAndRandom -> {
                binding.lBgRandom.isVisible = true
                // Fixed to one row of the horizontal strip so the random list gets the remaining
                // space.
                binding.rvCurrent.layoutParams.height = requireContext().dp2px(55)
                initIndexAdapterH()
                initRandomAdapter()
            }

            else -> {}
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // collectLatest cancels an unfinished block when a newer value arrives, so only the
            // latest data and index are applied.
            viewModel.currentData.collectLatest {
                when (PidVideoActivity2.viewStyle) {
                    PidVideoViewStyle.index -> {
                        val currentIndex = it.currentIndex
                        indexAdapterV.setNewData(it.source)
                        // Data must be set before the selection so the index points into the new
                        // list.
                        indexAdapterV.setSelectPosition(currentIndex, false)
                    }

                    PidVideoViewStyle.indexAndRandom -> {
                        val currentIndex = it.currentIndex
                        indexAdapterH.setNewData(it.source)
                        indexAdapterH.setSelectPosition(currentIndex, false)
                        // The horizontal strip may show only a few items, so it scrolls to keep
                        // the selected one visible; the full-height grid skips this.
                        binding.rvCurrent.smoothScrollToPosition(currentIndex)
                    }

                    else -> {}
                }
            }
        }

        // Guarded because randomAdapter exists only in this style.
        if (PidVideoActivity2.viewStyle == PidVideoViewStyle.indexAndRandom) {
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.randomData.collectLatest {
                    randomAdapter.setNewData(it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initIndexAdapterH() {
        indexAdapterH = AdapterUtils
            .createBindingSelectAdapter<Int, ItemBaseExpandCurrentHBinding>(
                onBind = { _, holder, item -> holder.binding.tv.text = item.toString() })
            .apply {
                // The clicked Int value, not its position, is passed to the view model.
                setOnClickListener2 { position, item ->
                    viewModel.changeIndex(item)
                }
            }
        binding.rvCurrent.adapter = indexAdapterH
        binding.rvCurrent.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private fun initIndexAdapterV() {
        indexAdapterV = AdapterUtils
            .createBindingSelectAdapter<Int, ItemBaseExpandCurrentVBinding>(
                onBind = { _, holder, item -> holder.binding.tv.text = item.toString() })
            .apply {
                setOnClickListener2 { position, item ->
                    viewModel.changeIndex(item)
                }
            }
        binding.rvCurrent.adapter = indexAdapterV
        // Seven columns, so e.g. 20 indices lay out as rows of 7, 7 and 6.
        binding.rvCurrent.layoutManager = GridLayoutManager(context, 7)
    }

    private fun initRandomAdapter() {
        randomAdapter = AdapterUtils.createBindingAdapter<VideoData, ItemBaseExpandRandomBinding>(
            onBind = { _, holder, item -> holder.binding.tv.text = item.title })
        binding.rvRandom.adapter = randomAdapter
        // Here the whole VideoData item is handed to changeIndex.
        randomAdapter.setOnClickListener {
            viewModel.changeIndex(it)
        }
    }

}
