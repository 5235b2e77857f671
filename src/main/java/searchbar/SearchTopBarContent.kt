/*
 * Builds the composable content of a search top bar and the item rows of a search-history list.
 * SearchTopBarContent runs in a row scope and emits three things in order: a leading icon button,
 * a spacer, and a BasicTextField whose decoration box (SearchTextFieldContent) lays out a
 * placeholder, the inner field and a clear button. All of these share the same MutableState
 * holders for the query text and the focus flag, read and written through GalaxySearchBar.readText
 * and writeText, so typing, clearing and the IME Search action all act on one value. Small
 * Function classes serve as the callbacks and are remembered, so they keep their identity across
 * recompositions. NullContentType, IndexedContentType and SearchHistoryItem supply content types
 * and per-index content for a lazy list of query strings.
 */
package searchbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.theme.GalaxyTheme
import app.ui.theme.PassThroughInteractionSource

import app.res.DrawableResources

/**
 * Row content of the search bar, invoked by Compose with the RowScope, the composer and a change
 * bitmask. It captures everything it needs as fields, so recomposition depends only on these
 * values and on the states it reads. changedBits2 is reused to derive the change flags passed to
 * the Icon and the BasicTextField.
 */
class SearchTopBarContent(
    val modifier: Modifier,
    val focusRequester: FocusRequester,
    val isFocused: MutableState<Boolean>,
    val textStyle: TextStyle,
    val colors: SearchColors,
    val onClearText: ((String) -> Unit)?,
    val text: MutableState<String>,
    val changedBits: Int,
    val onTextChange: ((String) -> Unit)?,
    val changedBits2: Int,
    val textFieldInteractionSource: MutableInteractionSource,
    val focusManager: FocusManager,
    val onClear: () -> Unit,
    val contentDescription: String,
    val placeholder: String,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Starts from the caller's flags and fills in the rowScope slot when the caller left it
        // undetermined.
        var dirtyBits = changed
        if ((changed and 0xe) == 0) {
            // The low three bits describe rowScope: 4 means it changed, 2 means it is the same
            // instance as last time.
            dirtyBits = dirtyBits or (if (composer.changed(rowScope)) 4 else 2)
        }
        // Skips the body only when the masked bits match the unchanged pattern and the composer
        // allows skipping. Otherwise everything below is emitted again.
        if ((dirtyBits and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -879268604,
                changed,
                -1,
                "com.example.design.galaxy.topbars.GalaxySearchBar.Extensible.<anonymous>.<anonymous> (SearchBar.kt:241)"
            )
        }
        // The leading button is sized from the caller's modifier, so any padding or other
        // modifiers passed in apply to this button and not to the text field.
        val modifier2 = modifier.size(24.dp)
        val interactionSource: MutableInteractionSource = PassThroughInteractionSource()

        // The leading button's click goes to ClearTextAction, which receives the focus flag, the
        // focus manager, onClear and the text state. Its icon is a composableLambda keyed so the
        // composer can reuse it across recompositions.
        IconButton(
            ClearTextAction(isFocused, focusManager, onClear, text),
            modifier2,
            false,
            interactionSource,
            composableLambda(
                composer,
                162538472,
                true,
                SearchBarLeadingIcon(contentDescription, colors, changedBits2)
            ),
            composer,
            27648,
            4,
        )
        BorderStroke(1.dp, Color.Transparent)

        // A fresh Modifier is used here, so the spacer and the text field do not inherit the
        // caller's modifier.
        val modifier3 = Modifier
        Spacer(modifier3.size(16.dp), composer, 6)
        // Attaching focusRequester lets the owner of that FocusRequester move focus into the text
        // field.
        val logicFocusRequester = modifier3.focusRequester(focusRequester)
        // The field fills the remaining width and is centred vertically within the row; align is
        // only available through the RowScope.
        val modifier4 = with(rowScope) { logicFocusRequester.fillMaxWidth().align(Alignment.CenterVertically) }

        // The focus listener is recreated only when the isFocused state object changes or nothing
        // has been stored yet. Otherwise the stored instance keeps onFocusChanged stable.
        val focusChanged = composer.changed(isFocused)
        var observer = composer.rememberedValue()
        if (focusChanged || observer === Composer.Empty) {
            observer = SearchFocusListener(isFocused)
            composer.updateRememberedValue(observer)
        }
        // The cast is sound because the remembered slot at this position only ever holds a
        // SearchFocusListener.
        val modifier5 = modifier4.onFocusChanged(observer as (FocusState) -> Unit)

        val textContent = GalaxySearchBar.readText(text)
        // The typed text is drawn in colors.contentColor, overriding whatever colour the caller's
        // textStyle carried.
        val resolvedTextStyle = this.textStyle.copy(color = colors.contentColor)
        // The cursor brush uses the same content colour as the text.
        val brush = SolidColor(colors.contentColor)
        // Setting ImeAction.Search makes the keyboard show a search key, which triggers onSearch
        // below.
        val compose = KeyboardOptions(imeAction = ImeAction.Search)
        // The Search handler depends on both onClearText and the text state, so a change to either
        // invalidates the remembered instance.
        var dirty = composer.changed(onClearText) or composer.changed(text)
        var value = composer.rememberedValue()
        if (dirty || value === Composer.Empty) {
            value = SearchClearHandler(onClearText, text)
            composer.updateRememberedValue(value)
        }
        // On the IME Search action the current text is handed to onClearText through
        // SearchClearHandler.
        val keyboardActions2 = KeyboardActions(onSearch = value as KeyboardActionScope.() -> Unit)
        // The value-change handler is remembered separately in the next slot, keyed on the text
        // state and onTextChange.
        dirty = composer.changed(text) or composer.changed(onTextChange)
        value = composer.rememberedValue()
        if (dirty || value === Composer.Empty) {
            value = SearchTextChangeHandler(onTextChange, text)
            composer.updateRememberedValue(value)
        }

        // The decoration box receives the caller's modifier and colours so the clear button and
        // placeholder match the leading button.
        val composable = composableLambda(
            composer,
            -1077173446,
            true,
            SearchTextFieldContent(
                isFocused, text, onTextChange, changedBits2, modifier, placeholder, textStyle, colors,
                contentDescription
            )
        )
        BasicTextField(
            textContent,
            value as (String) -> Unit,
            modifier5,
            false,
            false,
            resolvedTextStyle,
            compose,
            keyboardActions2,
            true,
            1,
            0,
            null,
            null,
            textFieldInteractionSource,
            brush,
            composable,
            composer,
            907542528,
            changedBits2 shr 6 and 0x1c00 or 0x30000,
            7192,
        )
        // Each traceEventStart above is paired with this end call, but only while tracing is
        // active.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Reacts to focus events on the text field by writing into the shared focus flag.
     */
    class SearchFocusListener(
        val isFocused: MutableState<Boolean>
    ) : Function1<FocusState, Unit> {
        override fun invoke(focusState: FocusState) {
            // Only a focused event sets the flag to true; any other focus event leaves the current
            // value in place.
            if (focusState.isFocused) {
                isFocused.value = true
            }
        }
    }

    /**
     * Runs on the IME Search action. Despite its field name, it passes the current query to the
     * callback rather than clearing anything.
     */
    class SearchClearHandler(
        val onTextChange: ((String) -> Unit)?,
        val text: MutableState<String>
    ) : Function1<KeyboardActionScope, Unit> {
        override fun invoke(scope: KeyboardActionScope) {
            // With no callback the Search key does nothing beyond closing over the state.
            if (onTextChange != null) {
                onTextChange(GalaxySearchBar.readText(text))
            }
        }
    }

    /**
     * Value-change callback of the BasicTextField: it stores the new text in shared state first,
     * so the field reads back the edit on the next composition.
     */
    class SearchTextChangeHandler(
        val onTextChange: ((String) -> Unit)?,
        val text: MutableState<String>
    ) : Function1<String, Unit> {
        override fun invoke(it: String) {
            GalaxySearchBar.writeText(text, it)
            // The optional callback is notified only after the state has been written, so it sees
            // the updated value if it reads the state.
            if (onTextChange != null) {
                onTextChange(it)
            }
        }
    }

    /**
     * Content of the leading IconButton. It draws the drawable resource ic_arrow_left_white tinted
     * with the content colour.
     */
    class SearchBarLeadingIcon(
        val contentDescription: String,
        val colors: SearchColors,
        val changedBits: Int
    ) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // The low bits 0xb pattern 2 means nothing relevant changed, so the icon group can be
            // skipped during a skipping recomposition.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    162538472,
                    changed,
                    -1,
                    "com.example.design.galaxy.topbars.GalaxySearchBar.Extensible.<anonymous>.<anonymous>.<anonymous> (SearchBar.kt:253)"
                )
            }
            val painter = painterResource(
                DrawableResources.ic_arrow_left_white,
                composer,
                0,
            )
            // The content description comes from the caller, and the tint is colors.contentColor.
            // The change flags are derived from changedBits by shifting and masking.
            Icon(
                painter,
                contentDescription,
                null,
                colors.contentColor,
                composer,
                changedBits shr 6 and 112 or 8,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Decoration box of the BasicTextField. It emits a Row containing a weighted Box, which holds
     * the placeholder and the inner text field, followed by a clear button. Which of the
     * placeholder and the button appears depends on whether the text is empty.
     */
    class SearchTextFieldContent(
        val isFocused: MutableState<Boolean>,
        val text: MutableState<String>,
        val onTextChange: ((String) -> Unit)?,
        val changedBits: Int,
        val modifier: Modifier,
        val placeholder: String,
        val textStyle: TextStyle,
        val colors: SearchColors,
        val clearDescription: String
    ) : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
        /**
         * innerTextField must be invoked exactly once inside the box. It is the actual editable
         * text, supplied by BasicTextField.
         */
        override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
            var changed = changed
            if ((changed and 0xe) == 0) {
                // innerTextField is compared by instance because it is a lambda; 4 means a new
                // instance and 2 means the same one.
                changed = changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
            }
            if ((changed and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1077173446,
                    changed,
                    -1,
                    "com.example.design.galaxy.topbars.GalaxySearchBar.Extensible.<anonymous>.<anonymous>.<anonymous> (SearchBar.kt:285)"
                )
            }
            val modifier2 = Modifier
            // Same remember pattern as the outer listener, so the Row's onFocusChanged modifier
            // stays stable while isFocused is unchanged.
            val dirty = composer.changed(isFocused)
            var rememberedValue = composer.rememberedValue()
            if (dirty || rememberedValue === Composer.Empty) {
                rememberedValue = SearchTextFieldFocusListener(isFocused)
                composer.updateRememberedValue(rememberedValue)
            }
            val modifier3 = modifier2.onFocusChanged(rememberedValue as (FocusState) -> Unit)

            // Row holding the text area and the clear button
            val rowMeasurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            // The row node is emitted by hand: it gets a measure policy, the composition locals,
            // the key hash and the materialised modifier. Its children follow until the matching
            // endNode.
            val rowKeyHash = currentCompositeKeyHash(composer, 0)
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowModifier = materializeModifier(composer, modifier3)
            val rowFactory = ComposeUiNode.Constructor
            // Emitting a UI node requires an applier; without one, invalidApplier reports the
            // misuse.
            if (composer.applier == null) {
                invalidApplier()
            }
            // On first composition a new node is created; on recomposition the existing node at
            // this position is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater<ComposeUiNode>(composer)
            rowUpdater.set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            rowUpdater.set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setRowKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only when inserting or when it differs from the
            // stored one, which avoids redundant updates.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, setRowKeyHash)
            }
            // The modifier is set last, after the measure policy and locals it may depend on.
            rowUpdater.set(rowModifier, ComposeUiNode.SetModifier)

            // Box stacking the placeholder under the inner text field
            val boxModifier = with(RowScopeInstance) { Modifier.fillMaxHeight().weight(1f) }
            // The Box aligns its children CenterStart, so the placeholder and the field overlap at
            // the left edge. weight(1f) lets the box take all row width not used by the clear
            // button.
            val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            // The box node follows the same create-or-reuse and update order as the row, nested
            // inside it.
            val boxKeyHash = currentCompositeKeyHash(composer, 0)
            val boxLocalMap = composer.currentCompositionLocalMap
            val materializedBoxModifier = materializeModifier(composer, boxModifier)
            val boxFactory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxFactory)
            } else {
                composer.useNode()
            }
            val boxUpdater = Updater<ComposeUiNode>(composer)
            boxUpdater.set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            boxUpdater.set(boxLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setBoxKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setBoxKeyHash)
            }
            boxUpdater.set(materializedBoxModifier, ComposeUiNode.SetModifier)

            // The conditional placeholder sits in its own replaceable group, so appearing or
            // disappearing does not shift the slots of the inner field after it.
            composer.startReplaceableGroup(-977787444)
            // The placeholder is shown only when the text is empty, for example "" gives length 0.
            // It is drawn under the inner field in placeholderColor.
            if (GalaxySearchBar.readText(text).length == 0) {
                Text(
                    placeholder,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle.copy(color = colors.placeholderColor),
                    composer,
                    changedBits shr 3 and 0xe,
                    0,
                    65534,
                )
            }
            composer.endReplaceableGroup()

            // Only the innerTextField slot bits (0xE) are forwarded as its change flags.
            innerTextField(composer, changed and 0xE)

            // Closes the Box node; the clear button below becomes the Row's second child.
            composer.endNode()
            composer.startReplaceableGroup(1367756173)
            // The clear button exists only while there is text, so an empty field shows the
            // placeholder instead.
            if (GalaxySearchBar.readText(text).length > 0) {
                // The clear action is rebuilt when the text state or onTextChange changes, which
                // keeps the button's onClick stable otherwise.
                var dirty2 = composer.changed(text)
                dirty2 = dirty2 or composer.changed(onTextChange)
                var rememberedValue2 = composer.rememberedValue()
                if (dirty2 || rememberedValue2 === Composer.Empty) {
                    rememberedValue2 = SearchTextFieldClearAction(onTextChange, text)
                    composer.updateRememberedValue(rememberedValue2)
                }
                // The clear button reuses the caller's modifier sized to 24.dp, matching the
                // leading button, and passes a null interaction source.
                IconButton(
                    rememberedValue2 as () -> Unit,
                    modifier.size(24.dp),
                    false,
                    null,
                    composableLambda(
                        composer,
                        821809983,
                        true,
                        SearchTextFieldClearIcon(clearDescription, colors, changedBits)
                    ),
                    composer,
                    24576,
                    12,
                )
            }
            composer.endReplaceableGroup()
            // Closes the Row node opened for the decoration box.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

        /**
         * Focus listener attached to the decoration Row. Like the outer listener, it only ever
         * sets the shared flag to true.
         */
        class SearchTextFieldFocusListener(
            val isFocused: MutableState<Boolean>
        ) : Function1<FocusState, Unit> {
            override fun invoke(it: FocusState) {
                if (it.isFocused) {
                    isFocused.value = true
                }
            }
        }

        /**
         * onClick of the clear button: it empties the shared text and then reports the value read
         * back from the state.
         */
        class SearchTextFieldClearAction(
            val onTextChange: ((String) -> Unit)?,
            val text: MutableState<String>
        ) : Function0<Unit> {
            override fun invoke() {
                // The state is written before the callback runs, so the callback and the next
                // composition both see the cleared text.
                GalaxySearchBar.writeText(text, "")
                if (onTextChange != null) {
                    onTextChange(GalaxySearchBar.readText(text))
                }
            }
        }

        /**
         * Icon shown inside the clear button: the drawable resource ic_cross, tinted with the
         * content colour.
         */
        class SearchTextFieldClearIcon(
            val contentDescription: String,
            val colors: SearchColors,
            val changedBits: Int
        ) : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        821809983,
                        changed,
                        -1,
                        "com.example.design.galaxy.topbars.GalaxySearchBar.Extensible.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchBar.kt:315)"
                    )
                }
                val painter = painterResource(
                    DrawableResources.ic_cross,
                    composer,
                    0,
                )
                Icon(
                    painter,
                    contentDescription,
                    null,
                    colors.contentColor,
                    composer,
                    changedBits shr 6 and 112 or 8,
                    4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}

/**
 * Content-type function that returns null for every item, so all items share one content type.
 */
object NullContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}

/**
 * Maps a lazy-list index to the content type of the item at that position. An index outside items
 * makes List.get throw.
 */
class IndexedContentType(
    val contentType: (Any?) -> Any?,
    val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/**
 * Content of one history row in a lazy list. Each item must be a String, otherwise the cast fails.
 */
class SearchHistoryItem(
    val items: List<*>,
    val colors: SearchColors,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The scope slot is filled in only when the caller left it undetermined: 4 means changed
        // and 2 means the same.
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(itemScope)) 4 else 2)
        } else {
            changed
        }
        // The index slot uses the next bits: 32 means the index changed, 16 means it did not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when both the scope and the index were reported unchanged and
        // the composer is skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
            )
        }
        // items[index] is cast directly, so a non-String entry throws ClassCastException during
        // composition.
        val query = items[index] as String
        // A fixed 56.dp height with 18.dp vertical padding leaves 20.dp of vertical space for the
        // content.
        val modifier = Modifier.height(56.dp).fillMaxWidth().padding(horizontal = 16.dp, vertical = 18.dp)

        // Row with the history icon and the query text
        val rowMeasurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
        // The Row node is emitted manually with Arrangement.Start and top alignment; the icon,
        // spacer and text become its children.
        val rowKeyHash = currentCompositeKeyHash(composer, 0)
        val rowLocalMap = composer.currentCompositionLocalMap
        val rowModifier = materializeModifier(composer, modifier)
        val rowFactory = ComposeUiNode.Constructor
        // The applier check, create-or-reuse and key-hash update follow the same order as in the
        // search field's row.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        val rowUpdater = Updater<ComposeUiNode>(composer)
        rowUpdater.set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
        rowUpdater.set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setRowKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, setRowKeyHash)
        }
        rowUpdater.set(rowModifier, ComposeUiNode.SetModifier)

        // The history icon is tinted with the content colour and has no content description.
        Icon(
            painterResource(DrawableResources.ic_timer_outlined, composer, 0),
            null,
            null,
            colors.contentColor,
            composer,
            56,
            4,
        )
        // An 8.dp gap separates the icon from the query text.
        Spacer(Modifier.size(8.dp), composer, 6)
        val textAlign = TextAlign.Start
        val textColor = colors.contentColor
        // The text uses the body style from GalaxyTheme's typography with an explicit content
        // colour and start alignment.
        val textStyle = GalaxyTheme.INSTANCE.getTypography(composer, 6).body
        Text(
            query,
            null,
            textColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            textAlign,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            composer,
            0,
            0,
            65018,
        )
        // Closes the Row node; every child above must be emitted before this call.
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
