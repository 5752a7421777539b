/*
 * Hosts a generic single-field text editor that another screen opens for a result and receives the
 * entered text back. The launcher packs display and validation settings into Intent extras.
 * initExtra copies them into fields, and initListener uses those fields to configure the input,
 * counter, labels and layout. Tapping the right title button runs submit and then setResult, which
 * validate the text and return it under "result" with result code 1 before finishing. requestCode
 * 901 switches to a live character counter and skips submit's hint-based empty check, and 700
 * swaps in a fixed 20-character filter plus QQActivity.NoChineseFilter.
 */
package com.brarofen.usercenter.mine.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.brarofen.android.R
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.getContent
import com.brarofen.usercenter.databinding.UcActivityCommonInfoEidtBinding
import com.brarofen.usercenter.setting.activity.QQActivity

class CommonInfoEditActivity : BaseBindActivity<UcActivityCommonInfoEidtBinding>() {
    /**
     * A value of -1 means the extra was absent; inputType, editHeight and gravity are applied in
     * initListener only when greater than zero.
     */
    private var inputType: Int = -1
    private var editHeight: Int = -1
    private var gravity: Int = -1
    /**
     * These lateinit strings are assigned in initExtra, so initListener and submit must run after
     * it or reading them throws; missing string extras become empty strings, never null.
     */
    private lateinit var title: String
    private lateinit var nikeNameStr: String
    private lateinit var inputHintStr: String
    private lateinit var desc: String
    private var contentLimit: Int = -1
    private var requestCode:Int = -1
    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityCommonInfoEidtBinding {
        return UcActivityCommonInfoEidtBinding.inflate(layoutInflater)
    }

    override fun setBarType(): Int {
        return TYPE_BAR_BLACK
    }

    /**
     * Every key read here matches a key written by launchActivity, except "toastStr" and
     * "inputEmptyToast", which submit and setResult read straight from the intent when needed.
     */
    override fun initExtra() {
        title = intent.getStringExtra("title") ?: ""
        inputHintStr = intent.getStringExtra("inputHintStr") ?: ""
        nikeNameStr = intent.getStringExtra("nikeName") ?: ""
        inputType = intent.getIntExtra("inputType", -1)
        editHeight = intent.getIntExtra("editHeight", -1)
        gravity = intent.getIntExtra("inputGravity", -1)
        contentLimit = intent.getIntExtra("contentLimit", -1)
        desc = intent.getStringExtra("desc") ?: ""
        requestCode = intent.getIntExtra("requestCode", -1)
    }

    override fun initListener() {
        // Enables hiding the soft keyboard when the user taps a blank area of the root view.
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        val et = binding.etInput
        // The text is set before any TextWatcher or filter is attached, so a preset value longer
        // than the limit is not cut and fires no counter update.
        et.setText(nikeNameStr)
        // Mode 901 shows an "n/limit" counter in tvDesc2 and hides the desc text; every other
        // request code shows desc instead.
        if (requestCode == 901){
            binding.conTvRight.text = "确认"
            binding.etInput.filters = arrayOf(InputFilter.LengthFilter(contentLimit))
            binding.etInput.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Recomputed after every edit, for example typing a fifth character with
                    // contentLimit 20 shows "5/20"; a null Editable counts as 0.
                    binding.tvDesc2.text = "${s?.length?:0}/${contentLimit}"
                }

            })
            binding.tvDesc.visibility = View.INVISIBLE
            binding.tvDesc2.visibility = View.VISIBLE
            // This is needed because the watcher was attached after setText and so never reported
            // the preset text; without it the counter would stay blank until the first edit.
            binding.tvDesc2.text = "${nikeNameStr.length}/${contentLimit}"
        }else{
            if (requestCode == 700)
                // Request code 700 ignores contentLimit for the filter and caps input at 20
                // characters, while submit still checks length against contentLimit.
                binding.etInput.filters = arrayOf(InputFilter.LengthFilter(20), QQActivity.NoChineseFilter())
            else
                binding.etInput.filters = arrayOf(InputFilter.LengthFilter(contentLimit))
            binding.conTvRight.text = "保存"
            binding.tvDesc.text = desc
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc2.visibility = View.INVISIBLE
        }
        binding.conTvRight.visibility = View.VISIBLE
        binding.conTvTitle.text = title
        binding.etInput.hint = inputHintStr
        if (inputType > 0) {
            binding.etInput.inputType = inputType
        }
        if (gravity > 0) {
            binding.etInput.gravity = gravity
        }
        // editHeight is given in dp, so 120 becomes dp2px(120f) pixels, and the field is also
        // forced to full width.
        if (editHeight > 0) {
            val params: ViewGroup.LayoutParams = et.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = DimensionUtil.dp2px(editHeight.toFloat())
            et.layoutParams = params
        }
        binding.conIvBack.setOnClickListener { finish() }
        binding.conTvRight.setOnClickListener {
            submit()
        }
        // On the Txc UI variant, only visual styling changes here: title bar, back button size and
        // padding, colours, corner radius and margins; behaviour stays the same.
        if (PlatformUtil.isUseTxcUI()) {
            binding.apply {
                rlTitle.setBackgroundResource(R.color.base_transparent)
                // The casts assume conIvBack sits in a RelativeLayout and llInput and flDes sit in
                // LinearLayouts; a layout change to other parents would throw ClassCastException.
                conIvBack.layoutParams =
                    (conIvBack.layoutParams as RelativeLayout.LayoutParams).apply {
                        width = DimensionUtil.dp2px(42F)
                        height = DimensionUtil.dp2px(42F)
                        marginStart = DimensionUtil.dp2px(0F)
                    }
                conIvBack.setPadding(
                    DimensionUtil.dp2px(10F),
                    DimensionUtil.dp2px(10F),
                    DimensionUtil.dp2px(10F),
                    DimensionUtil.dp2px(10F)
                )
                conIvBack.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_black_back_txc)
                conTvTitle.setTextColor(ResUtil.getColor(com.brarofen.usercenter.R.color.uc_color_333333))
                conTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                conTvRight.setTextColor(ResUtil.getColor(com.brarofen.usercenter.R.color.uc_color_333333))
                llInput.delegate.setCornerRadius(10)
                llInput.layoutParams =
                    (llInput.layoutParams as LinearLayout.LayoutParams).apply {
                        marginStart = DimensionUtil.dp2px(15F)
                        marginEnd = DimensionUtil.dp2px(15F)
                    }
                tvDesc.setTextColor(ResUtil.getColor(com.brarofen.usercenter.R.color.uc_color_aaaaaa))

                flDes.layoutParams =
                    (flDes.layoutParams as LinearLayout.LayoutParams).apply {
                        marginStart = DimensionUtil.dp2px(25F)
                        topMargin = DimensionUtil.dp2px(20F)
                    }
            }
        }
    }

    /**
     * Validation order for non-901 codes is the length limit, then the empty check using
     * inputHintStr as the message, then setResult. With 901 both are skipped here and left to
     * setResult.
     */
    private fun submit() {
        val str: String = binding.etInput.getContent()
        if (requestCode == 901){
            setResult(str)
            return
        }
        // The check runs only when contentLimit is positive. A custom "toastStr" replaces the
        // default message that includes the limit.
        if (contentLimit > 0 && str.length > contentLimit) {
            val toastStr = intent.getStringExtra("toastStr")
            if (TextUtils.isEmpty(toastStr)) {
                BaseToastUtils.getInstance().showToast("内容不可超过${contentLimit}个字符")
            } else {
                BaseToastUtils.getInstance().showToast(toastStr)
            }
            return
        }
        val inputHint = intent.getStringExtra("inputHintStr")
        // Empty input is rejected only when a hint was supplied, and the hint text itself becomes
        // the toast; with no hint, empty text goes through.
        if (TextUtils.isEmpty(str) && !TextUtils.isEmpty(inputHint)) {
            Toast.makeText(this, inputHint, Toast.LENGTH_SHORT).show()
            return
        }
        setResult(str)
    }

    /**
     * This repeats the length check and adds an empty check keyed on "inputEmptyToast". Only the
     * second launchActivity overload sets that extra, so with the first overload empty text passes
     * this step.
     */
    private fun setResult(str: String) {
        if (contentLimit > 0 && str.length > contentLimit) {
            val toastStr = intent.getStringExtra("toastStr")
            if (TextUtils.isEmpty(toastStr)) {
                BaseToastUtils.getInstance().showToast("内容不可超过${contentLimit}个字符")
            } else {
                BaseToastUtils.getInstance().showToast(toastStr)
            }
            return
        }
        val inputEmptyToast = intent.getStringExtra("inputEmptyToast")
        if (TextUtils.isEmpty(str) && !TextUtils.isEmpty(inputEmptyToast)) {
            Toast.makeText(this, inputEmptyToast, Toast.LENGTH_SHORT).show()
            return
        }
        // The Intent only carries the "result" extra back to the caller through setResult; the
        // caller sees result code 1, not RESULT_OK.
        val i = Intent(this@CommonInfoEditActivity, EditUserProfileActivity::class.java)
        i.putExtra("result", str)
        setResult(1, i)
        finish()
    }

    companion object {
        @JvmStatic
        fun launchActivity(
            activity: Activity,
            nikeName: String,
            title: String,
            inputHintStr: String,
            desc: String,
            inputGravity: Int,
            inputType: Int,
            editHeight: Int,
            contentLimit: Int,
            toastStr: String,
            requestCode: Int
        ) {
            val intent = Intent(activity, CommonInfoEditActivity::class.java)
            intent.putExtra("nikeName", nikeName)
            intent.putExtra("title", title)
            intent.putExtra("inputHintStr", inputHintStr)
            intent.putExtra("desc", desc)
            intent.putExtra("inputGravity", inputGravity)
            intent.putExtra("inputType", inputType)
            intent.putExtra("editHeight", editHeight)
            intent.putExtra("contentLimit", contentLimit)
            intent.putExtra("toastStr", toastStr)
            intent.putExtra("requestCode", requestCode)
            activity.startActivityForResult(intent,requestCode)
        }

        @JvmStatic
        fun launchActivity(
            activity: Activity,
            nikeName: String,
            title: String,
            inputHintStr: String,
            desc: String,
            inputGravity: Int,
            inputType: Int,
            editHeight: Int,
            contentLimit: Int,
            toastStr: String,
            inputEmptyToast: String,
            requestCode: Int
        ) {
            val intent = Intent(activity, CommonInfoEditActivity::class.java)
            intent.putExtra("nikeName", nikeName)
            intent.putExtra("title", title)
            intent.putExtra("inputHintStr", inputHintStr)
            intent.putExtra("desc", desc)
            intent.putExtra("inputGravity", inputGravity)
            intent.putExtra("inputType", inputType)
            intent.putExtra("editHeight", editHeight)
            intent.putExtra("contentLimit", contentLimit)
            intent.putExtra("toastStr", toastStr)
            intent.putExtra("inputEmptyToast", inputEmptyToast)
            intent.putExtra("requestCode", requestCode)
            activity.startActivityForResult(intent,requestCode)
        }
    }
}
