/*
 * Shows a date field whose value is picked in a date picker dialog, stored as "dd/MM/yyyy" text
 * and mirrored in a Calendar. A released touch, a click, or focus while the error is NONE or EMPTY
 * each call launchDatePicker, which first fills an empty field with the calendar's date. The
 * picker reports back through onDateSelected, which writes the calendar, reformats the text and
 * refreshes hint, error and right drawable. setBirthDate goes the other way: it writes the text,
 * then reads its digit slices back into the calendar.
 */
package fr.telrobex.login.app.design.molecule.input

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.isFilled
import fr.telrobex.login.app.design.molecule.dialog.DialogDatePickerHelper
import fr.telrobex.login.app.view.components.AgeIndicationsComponent
import fr.telrobex.login.core.utils.validation.ErrorMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateLoginInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseTextInput(context, attrs, defStyleAttr), DialogDatePickerHelper.DateListener {

    /**
     * Day and month always take two digits, so the day, month and years getters can slice the text
     * at fixed offsets 0-2, 3-5 and 6-10.
     */
    private val sdfFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRENCH)

    private var dialog: AlertDialog? = null
    private val hintExceptedFormat: String
    /**
     * Lazy, so the hint is first read inside init, where hintWithDateFormat is built from it.
     */
    private val defaultHint by lazy { getHint().toString() }
    /**
     * Hint shown while the field is focused or filled: the default hint, a space, then the format
     * string in upper case.
     */
    private val hintWithDateFormat: String

    /**
     * Created in initView and must exist before any picker opens. It holds the date the picker
     * starts on and is updated by onDateSelected and updateCalendar.
     */
    private lateinit var calendar: Calendar

    private lateinit var ageIndication: AgeIndicationsComponent

    init {
        val resources = context.resources
        hintExceptedFormat = resources.getString(R.string.ftv_login_date_format)
        hintWithDateFormat = defaultHint + " " + hintExceptedFormat.uppercase(Locale.ROOT)
    }

    /**
     * Each slice assumes the text is at least ten characters long in the dd/MM/yyyy layout;
     * shorter text makes subSequence throw, and a null editText gives "".
     */
    val day: String
        get() = editText?.text?.subSequence(0, 2)?.toString() ?: ""

    val month: String
        get() = editText?.text?.subSequence(3, 5)?.toString() ?: ""

    val years: String
        get() = editText?.text?.subSequence(6, 10)?.toString() ?: ""

    /**
     * These getters return a slice only when it is all digits, so placeholders such as "jj" give
     * "".
     */
    val digitDay
        get() = day.takeIf { TextUtils.isDigitsOnly(day) } ?: ""
    val digitMonth
        get() = month.takeIf { TextUtils.isDigitsOnly(month) } ?: ""
    val digitYears
        get() = years.takeIf { TextUtils.isDigitsOnly(years) } ?: ""

    override fun getIdLayout() = R.layout.ftv_login_molecule_date_text_input

    /**
     * The age indicator is looked up first; initView then wires the listeners and creates the
     * calendar.
     */
    override fun initChild() {
        super.initChild()
        ageIndication = findViewById(R.id.ftv_login_age_indicator)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        editText?.apply {
            // The picker opens on ACTION_UP, so one press and release opens it once; returning
            // true marks the touch as handled.
            setOnTouchListener { _, event ->
                if (MotionEvent.ACTION_UP == event.action) launchDatePicker()
                true
            }
            setOnClickListener {
                // A click opens the picker unless one is showing: a picker closed without a date
                // leaves dialog set, since only onDateSelected clears it.
                if (dialog?.isShowing != true) {
                    launchDatePicker()
                }
            }
        }
        calendar = Calendar.getInstance(Locale.FRANCE).apply {
            // A l'ouverture, le calendar est par défaut 16 ans en arrière
            add(Calendar.YEAR, -16)
        }
    }

    private fun launchDatePicker() {
        // The field is filled before the dialog shows, so the text matches the date the picker
        // starts on. The returned dialog is kept so the click listener can check isShowing.
        setInitialValue()
        dialog = DialogDatePickerHelper.displayDatePickerDialog(context, calendar, this)
    }

    private fun setInitialValue() {
        // Only an empty field is written, e.g. with the date 16 years back; text from setBirthDate
        // or an earlier pick stays.
        if (getText().isEmpty()) {
            updateInputValue(calendar.time)
        }
    }

    override fun onInputFocus(onFocus: Boolean) {
        // Focus opens the picker only while the error is NONE or EMPTY, so a field showing another
        // error gets focus without a dialog.
        if (onFocus && (errorMessage == ErrorMessage.NONE || errorMessage == ErrorMessage.EMPTY)) launchDatePicker()
        // The plain hint is kept only when focus leaves an unfilled field; otherwise the hint also
        // shows the expected format.
        hint = if (!onFocus && !isFilled()) defaultHint else hintWithDateFormat
    }

    override fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        // Clearing dialog lets a later click open a new picker.
        dialog = null
        calendar.set(Calendar.YEAR, year)
        // The month goes straight into Calendar.MONTH, whereas updateCalendar subtracts one from
        // the text month.
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        updateInputValue(calendar.time)
        // false makes onInputFocus take the unfocused branch, so no new picker opens and the hint
        // is recomputed from whether the field is filled.
        updateState(affectedByIndication = false)
    }

    private fun setInputValue(value: String) {
        editText?.setText(value)
    }

    private fun updateCalendar() {
        // A part is applied only when its slice is non-empty digits, so a placeholder such as "mm"
        // leaves that calendar field as it was. E.g. "03" sets MONTH to 2.
        digitDay.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.apply {
            calendar.set(Calendar.DAY_OF_MONTH, this.toInt())
        }
        digitMonth.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.apply {
            calendar.set(Calendar.MONTH, this.toInt() - 1)
        }
        digitYears.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.apply {
            calendar.set(Calendar.YEAR, this.toInt())
        }
    }

    private fun updateInputValue(value: Date) {
        setInputValue(sdfFormat.format(value))
    }

    /**
     * Refreshes the hint, error text and right drawable together from the current errorMessage.
     * The flag serves both as the focus value and as isFocused.
     */
    private fun updateState(affectedByIndication: Boolean) {
        onInputFocus(affectedByIndication)
        displayErrorWithMessageFrom(errorMessage)
        setRightDrawable(getInputSateDrawable(
            isFocused = affectedByIndication,
            empty = getText().isEmpty(),
            errorMessage = errorMessage
        ))
    }

    fun setBirthDate(birthYear: String, birthMonth: String, birthDay: String) {
        // Pads one digit to two so the day and month slices stay aligned. Any other length becomes
        // the "jj"/"mm" placeholder, and a year of another length than four "aaaa", e.g. ("2008","3","5")
        // gives "05/03/2008" and ("","","") "jj/mm/aaaa".
        val tempDay = when (birthDay.length) {
            2 -> birthDay
            1 -> "0$birthDay"
            else -> "jj"
        }
        val tempMonth = when (birthMonth.length) {
            2 -> birthMonth
            1 -> "0$birthMonth"
            else -> "mm"
        }
        setInputValue("$tempDay/$tempMonth/${birthYear.takeIf { it.length == 4 } ?: "aaaa"}")
        // Reading the text back makes the next picker open on the given date.
        updateCalendar()
    }
}
