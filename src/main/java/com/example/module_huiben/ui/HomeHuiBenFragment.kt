/*
 * Home screen for picture-book videos: two tabs switch a single list between two fixed groups of
 * (Chinese title, English title, source key) entries. Each row shows both titles and a cover
 * picked from a short image list. Tapping a row opens PidVideoActivity2 with that row's source
 * key. initView must build the adapter before the first changeType call, since changeType writes
 * into it.
 */
package com.example.module_huiben.ui

import com.dokiwei.lib_base.adapter.AdapterUtils
import com.dokiwei.lib_base.adapter.binding.BindingRvAdapter
import com.dokiwei.lib_base.app.BaseFragment
import com.dokiwei.lib_base.app.BaseViewModel
import com.example.module_huiben.R
import com.example.module_huiben.databinding.FragmentHomeHuiBenBinding
import com.example.module_huiben.databinding.ItemHomeHuiBenBinding
import com.dalroto.module_video.ui.PidVideoActivity2
import com.dalroto.module_video.ui.PidVideoPidStyle

class HomeHuiBenFragment :
    BaseFragment<BaseViewModel, FragmentHomeHuiBenBinding>(FragmentHomeHuiBenBinding::inflate) {

    /**
     * Assigned in initAdapter; changeType relies on that having run first.
     */
    private lateinit var adapter: BindingRvAdapter<Triple<String, String, String>, ItemHomeHuiBenBinding>

    // Per tab: (Chinese title, English title, video source key)
    private val source: List<List<Triple<String, String, String>>> = listOf(
        listOf(
            Triple("畅销英语绘本", "Bestselling English\npicture books", "bilibili_BV1Ek4y1B7jU"),
            Triple("启蒙绘本", "Enlightenment\npicture book", "bilibili_BV1TV411n7DH"),
            Triple("趣味英文绘本", "Fun English\npicture book", "bilibili_BV12r4y1t7a8"),
            Triple("牛津阅读树", "oxford\nreading tree", "bilibili_BV1iM4y1N7rs")
        ),
        listOf(
            Triple("中国成语故事", "Chinese\nidiom stories", "bilibili_BV1JE411e7EM"),
            Triple("精彩的传统节日", "Wonderful\ntraditional festivals", "bilibili_BV1rP4y1c7rs")

        )
    )

    /**
     * Four covers, shared by all rows of both tabs.
     */
    private val images = listOf(
        R.mipmap.pic_qimenghuiben,
        R.mipmap.pic_jingxuanyingyuhuiben,
        R.mipmap.pic_shuangyunuanxinhuiben,
        R.mipmap.pic_waijiaodainiduhuiben
    )

    override fun initView() {

        // Must come before changeType(0), which calls setNewData on this adapter.
        initAdapter()
        // Opens on the English tab.
        changeType(0)

        binding.tvYingWenHuiBen.setOnClickListener {
            changeType(0)
        }
        binding.tvZhongWenHuiBen.setOnClickListener {
            changeType(1)
        }
    }

    private fun initAdapter() {
        adapter =
            AdapterUtils.createBindingAdapter<Triple<String, String, String>, ItemHomeHuiBenBinding>(
                onBind = { position, holder, item ->
                    item.run {
                        holder.binding.run {
                            tvZh.text = first
                            tvEn.text = second
                            // Cover images repeat cyclically across items
                            iv.setImageResource(images[position % images.size])
                        }
                    }
                }
            ).apply {
                setOnClickListener {
                    // The third Triple element is the key for the video list, and getBsyVideos
                    // sets how PidVideoActivity2 loads it.
                    PidVideoActivity2.start(
                        this@HomeHuiBenFragment.context, it.third, pidStyle = PidVideoPidStyle.getBsyVideos
                    )
                }
            }

        binding.rv.adapter = adapter
    }

    /**
     * Both tab labels are set on every call so exactly one shows as selected.
     */
    private fun changeType(value: Int) {
        when (value) {
            0 -> {
                binding.tvYingWenHuiBen.isSelected = true
                binding.tvZhongWenHuiBen.isSelected = false
                adapter.setNewData(source[0])
            }

            else -> {
                binding.tvYingWenHuiBen.isSelected = false
                binding.tvZhongWenHuiBen.isSelected = true

                adapter.setNewData(source[1])
            }
        }
    }
}
