/*
 * Builds the same settings screen as SettingFragment2 on its own FragmentSetting4Binding layout.
 * It is a RecyclerView of SettingData4 rows that either route through ARouter or clear the cache,
 * and the cache row's view is kept for later size updates. The file also holds the package-level
 * getData(), which both fragments use as their only source of rows, so its order and content
 * decide what each screen lists.
 */
package com.example.module.setting2.ui

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperTextView
import com.dokiwei.lib_base.adapter.binding.BaseBindingHolder
import com.dokiwei.lib_base.adapter.binding.BindingRvAdapter
import com.dokiwei.lib_base.app.BaseFragment
import com.dokiwei.lib_base.app.BaseViewModel
import com.dokiwei.lib_base.utils.CacheDataManager
import com.example.module.setting2.R
import com.example.module.setting2.databinding.FragmentSetting4Binding
import com.example.module.setting2.databinding.ItemSetting2Binding
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingFragment4 : BaseFragment<BaseViewModel, FragmentSetting4Binding>(
    FragmentSetting4Binding::inflate
) {

    /**
     * Holds the cache row's view after binding. While it is null, the size writes in onResume and
     * clear() are skipped.
     */
    private var huanCunTextView: SuperTextView? = null

    override fun initView() {
        initAdapter()
    }

    private fun initAdapter() {
        // The adapter is an anonymous object, so onBind can call the fragment's clear() and assign
        // huanCunTextView directly.
        val tempAdapter = object : BindingRvAdapter<SettingData4, ItemSetting2Binding>() {

            override fun onBind(
                holder: BaseBindingHolder<ItemSetting2Binding>,
                item: SettingData4
            ) {
                // Every row shares this styling and the arrow-style icon on the right. Only the
                // left icon and the title come from the item.
                holder.binding.tv
                    .setCbClickable(false)
                    .setSwitchClickable(false)
                    .setLeftIcon(item.leftIcon)
                    .setLeftString(item.leftString)
                    .setLeftTextIsBold(true)
                    .setRightIcon(R.mipmap.icon_gengduo)
                    .setOnClickListener {
                        // There is one branch per SettingItemType4 value. Four open routes through
                        // ARouter with no result expected, and the cache value opens the confirm
                        // dialog.
                        when (item.type) {
                            SettingItemType4.YinSiZhengCe -> {
                                ARouter.getInstance().build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY")
                                    .navigation()
                            }

                            SettingItemType4.YiJianFankui -> {
                                ARouter.getInstance().build("/setting/route/FEEDBACK_PAGE")
                                    .withInt("position", 0)
                                    .navigation()
                            }

                            SettingItemType4.QingLiHuanCun -> {
                                clear()
                            }

                            SettingItemType4.GuanYuWoMen -> {
                                ARouter.getInstance().build("/setting/route/ABOUT_US_PAGE")
                                    .navigation()
                            }

                            SettingItemType4.GuangGao -> {
                                ARouter.getInstance()
                                    .build("/PermissionCenter/route/PERSONAL_AD_MANAGER_ACTIVITY")
                                    .navigation()
                            }
                        }
                    }

                // The view is recorded again on every bind of the cache row, so a rebind into a
                // different holder updates the field as well.
                if (item.type == SettingItemType4.QingLiHuanCun) {
                    huanCunTextView = holder.binding.tv
                    // The first resume comes before the rows are bound: show the size once the row is.
                    CacheDataManager.getTotalCacheSize(requireContext()).getOrNull()?.let(holder.binding.tv::setRightString)
                }
            }

            // Inflating without attaching leaves it to RecyclerView to add the row to the list.
            override fun getItemBinding(parent: ViewGroup): ItemSetting2Binding {
                return parent.run {
                    ItemSetting2Binding.inflate(LayoutInflater.from(context), this, false)
                }
            }
        }
        // The data is set before the adapter is attached, so the first layout pass already sees
        // all five rows.
        tempAdapter.setNewData(getData())
        binding.rv.adapter = tempAdapter
    }

    /**
     * Runs on every return to the fragment. Before the cache row is bound, the field is null and
     * nothing is written.
     */
    override fun onResume() {
        super.onResume()
        CacheDataManager.getTotalCacheSize(requireContext()).getOrNull()?.let {
            huanCunTextView?.setRightString(it)
        }
    }

    /**
     * Three dialogs follow one another: the confirm dialog, a wait dialog once OK is pressed, then
     * a success or warning tip after the size is read again.
     */
    private fun clear() {
        MessageDialog.show("清理", "您确定要清除缓存吗?", "确定", "取消")
            .setMessageTextInfo(TextInfo().apply {
                gravity = Gravity.CENTER
            })
            .setOkTextInfo(TextInfo().apply {
                fontColor = Color.RED
            })
            .setCancelTextInfo(TextInfo().apply {
                fontColor = Color.GRAY
            })
            .setOkButtonClickListener { dialog, v ->
                WaitDialog.show("清理中!")
                // The clear is not awaited. The coroutine on lifecycleScope waits 1500 ms and is
                // cancelled if the fragment's lifecycle is destroyed first, in which case no tip
                // appears.
                CacheDataManager.clearAllCache(requireContext())
                lifecycleScope.launch {
                    // 等待清理完成后再刷新缓存大小
                    delay(1500)
                    CacheDataManager.getTotalCacheSize(requireContext()).apply {
                        getOrNull()?.let {
                            huanCunTextView?.setRightString(it)
                            TipDialog.show("清理成功!", WaitDialog.TYPE.SUCCESS)
                        }
                        // Reached only if the size read failed. The row keeps its old size text in
                        // that case.
                        exceptionOrNull()?.let {
                            TipDialog.show("清理失败!", WaitDialog.TYPE.WARNING)
                        }
                    }
                }
                // False does not ask DialogX to keep the confirm dialog open.
                false
            }
    }
}

/**
 * Maps every SettingItemType4 entry, in declaration order, to its row, so the list order follows
 * the enum. The when is an expression and must be exhaustive, so a new entry will not compile
 * until it gets a row here.
 */
internal fun getData() = SettingItemType4.entries.map {
    when (it) {
        // All five rows use the same icon drawable. Only the title and the English bottom label
        // differ between them.
        SettingItemType4.YinSiZhengCe -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "隐私政策",
            leftBottomString = "Privacy policy"
        )

        SettingItemType4.YiJianFankui -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "意见反馈",
            leftBottomString = "Feedback"
        )

        SettingItemType4.QingLiHuanCun -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "清理缓存",
            leftBottomString = "Clear the cache"
        )

        SettingItemType4.GuanYuWoMen -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "关于我们",
            leftBottomString = "About us"
        )

        SettingItemType4.GuangGao -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "个性化广告管理",
            leftBottomString = "Advertising management"
        )

    }
}
