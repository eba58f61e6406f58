package ui.extensions

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import talnetia.viewcallz.R

/**
 * Easier view visibility [setter][View.getVisibility].
 */
fun View.setVisibleOrGone(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    this.visibility = (
            if (visible)
                View.VISIBLE
            else
                View.GONE
            )
}

/**
 * Setup a RadioGroup as tabs to work with a ViewPager2 adapter.
 *
 * @receiver RadioGroup
 * @param viewPager2 the provided ViewPager2
 * @param tabIds the list of RadioButton IDs
 */
fun RadioGroup.bindTabsToPager(viewPager2: ViewPager2, tabIds: List<Int>) {
    // tabIds must hold one ID per page in page order; a position past its end throws.
    viewPager2.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // This check stops the loop in which checking a tab moves the pager and the page
            // change checks the tab again.
            if (checkedRadioButtonId != tabIds[position]) {
                check(tabIds[position])
            }
        }
    })
    // An ID missing from tabIds gives indexOf -1 for currentItem.
    setOnCheckedChangeListener { g, id ->
        selectTab(viewPager2, tabIds, g, id)
    }
}
private fun selectTab(viewPager2: ViewPager2, tabIds: List<Int>, radioGroup: RadioGroup, checked: Int) {
    viewPager2.currentItem = tabIds.indexOf(checked)
}

/**
 * Builds the block user description followed by the contact e-mail,
 * the description in white and the e-mail in info blue.
 */
fun Context.buildBlockUserMessage(): SpannableString {
    val infoText = this@buildBlockUserMessage.getString(R.string.block_user_description_text)
    val email = this@buildBlockUserMessage.getString(R.string.viewcallz_email)
    val finalMessage = "$infoText $email."
    val s = SpannableString(finalMessage)
    // The white span covers only infoText; the separating space stays unstyled.
    s.setSpan(
        ForegroundColorSpan(
            ContextCompat.getColor(this@buildBlockUserMessage, R.color.white)
        ),
        0,
        infoText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The blue span starts after the space and runs to the end, so it includes the trailing
    // period.
    s.setSpan(
        ForegroundColorSpan(
            ContextCompat.getColor(this@buildBlockUserMessage, R.color.info_blue)
        ),
        infoText.length + 1,
        finalMessage.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return s
}

/**
 * FROM_HTML_MODE_LEGACY on API 24 and later keeps the same output as the one-argument form used on
 * older devices.
 */
fun String.toSpannedHtml(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
        this,
        Html.FROM_HTML_MODE_LEGACY
    ) else Html.fromHtml(this)
