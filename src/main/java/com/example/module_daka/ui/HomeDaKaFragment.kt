/*
 * Runs a daily check-in screen that keeps a seven-day streak, a count of completed weeks and the
 * day of the last check-in in MMKV, and also shows a daily sentence under today's date. initView
 * first adjusts the stored streak against today, then draws the seven day markers, wires the
 * check-in button and loads the sentence. Each counter is saved to MMKV right after it changes in
 * memory, so the next launch reads the values the screen last showed.
 */
package com.example.module_daka.ui

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dokiwei.lib_base.app.BaseFragment
import com.dokiwei.lib_base.app.BaseViewModel
import com.dokiwei.lib_base.utils.DateTimeUtils
import com.dokiwei.lib_base.utils.DialogUtils
import com.dokiwei.lib_base.utils.MMKVUtils
import com.example.module_daka.R
import com.example.module_daka.databinding.DialogLianXuDaKa7Binding
import com.example.module_daka.databinding.FragmentHomeDaKaBinding
import com.example.module_daka.request.DaKaRequestUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView

class HomeDaKaFragment :
    BaseFragment<BaseViewModel, FragmentHomeDaKaBinding>(FragmentHomeDaKaBinding::inflate) {
    /**
     * Today's date turned back into a timestamp; it is compared by equality with the stored last
     * check-in, and minus 86400000 ms (one day) it gives yesterday.
     */
    private val today = DateTimeUtils.toTimestamp(DateTimeUtils.toDate(System.currentTimeMillis()))
    private var lianXuDaKaTianShu = MMKVUtils.get("lianXuDaKaTianShu", 0)
    private var lianXuDaKaZhouShu = MMKVUtils.get("lianXuDaKaZhouShu", 0)
    private var shangCiDaKa = MMKVUtils.get("shangCiDaKa", 0L)
    override fun initView() {
        // Reset the streak when a day was missed or the last check-in completed a full week
        if (shangCiDaKa == today) {
            binding.tvDaKa.isSelected = true
        } else if (shangCiDaKa < today - 86400000) {
            lianXuDaKaTianShu = 0
            MMKVUtils.save("lianXuDaKaTianShu", lianXuDaKaTianShu)
        } else if (shangCiDaKa == today - 86400000 && lianXuDaKaTianShu == 7) {
            lianXuDaKaTianShu = 0
            MMKVUtils.save("lianXuDaKaTianShu", lianXuDaKaTianShu)
        }
        updateDaKa()

        binding.tvDaKa.setOnClickListener {
            // A selected button means today is already counted, so further taps do nothing.
            if (!it.isSelected) {
                lianXuDaKaTianShu++
                MMKVUtils.save("lianXuDaKaTianShu", lianXuDaKaTianShu)
                // On reaching 7 the week count goes up and the dialog opens; the streak stays 7
                // until initView on a later day clears it.
                if (lianXuDaKaTianShu == 7) {
                    lianXuDaKaZhouShu++
                    MMKVUtils.save("lianXuDaKaZhouShu", lianXuDaKaZhouShu)
                    showDialog()
                }
                it.isSelected = true
                // Storing today makes later launches on the same day open with the button already
                // selected.
                shangCiDaKa = today
                MMKVUtils.save("shangCiDaKa", shangCiDaKa)
                updateDaKa()
            }
        }
        getMeiRiYiJu()
    }

    /**
     * Marker N is lit when the streak is at least N, e.g. a streak of 3 lights lDay1 to lDay3 and
     * clears lDay4 to lDay7.
     */
    private fun updateDaKa() {
        binding.lDay1.isSelected = lianXuDaKaTianShu > 0
        binding.lDay2.isSelected = lianXuDaKaTianShu > 1
        binding.lDay3.isSelected = lianXuDaKaTianShu > 2
        binding.lDay4.isSelected = lianXuDaKaTianShu > 3
        binding.lDay5.isSelected = lianXuDaKaTianShu > 4
        binding.lDay6.isSelected = lianXuDaKaTianShu > 5
        binding.lDay7.isSelected = lianXuDaKaTianShu > 6
    }


    private fun showDialog() {
        // Shows lianXuDaKaZhouShu, which the click handler has already incremented; the dialog is
        // not cancelable, so tvOk is how it closes.
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_lian_xu_da_ka_7) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val bind = DialogLianXuDaKa7Binding.bind(v)
                val dialogHolder = DialogUtils.DialogHolder { dialog.dismiss() }
                bind.apply {
                    tv.setText(lianXuDaKaZhouShu.toString())
                    tvOk.setOnClickListener {
                        dialogHolder.dismiss()
                    }
                }
            }
        }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
            override fun onShow(dialog: CustomDialog?) {
                super.onShow(dialog)
            }

            override fun onDismiss(dialog: CustomDialog?) {
                super.onDismiss(dialog)
            }
        }).setCancelable(false).setMaskColor(Color.parseColor("#77000000"))
    }

    private fun getMeiRiYiJu() {
        val todayStr = DateTimeUtils.toDateTime(today, "yyyy年M月d日")
        binding.tvDate.text = todayStr
        // Cached as [date, content, note]; only requested again on a new day
        val meiRiYiJu = MMKVUtils.get("MeiRiYiJu", "[\"\",\"\",\"\"]")
        val listType = object : TypeToken<List<String>>() {}.type
        val fromJson = Gson().fromJson<List<String>>(meiRiYiJu, listType)
        // The cache is used only when its stored date string equals today's formatted date; the
        // default JSON also has three elements, so indexes 1 and 2 exist.
        if (todayStr == fromJson[0]) {
            binding.tvEn.text = fromJson[1]
            binding.tvZh.text = fromJson[2]
        } else {
            // On success the sentence is shown and cached with today's date; the failure callback
            // is empty, so the text views keep their current text and nothing is cached, and the
            // next load requests again.
            DaKaRequestUtils.getDaKaData(lifecycleScope, {
                binding.tvEn.text = it.content
                binding.tvZh.text = it.note
                val fromList = listOf(todayStr, it.content, it.note)
                val toJson = Gson().toJson(fromList)
                MMKVUtils.save("MeiRiYiJu", toJson)
            }, {
            })
        }
    }
}
