/*
 * Builds the postal-code entry field as a numeric, single-line text field. The letter spacing
 * comes from the field's own measured width, and each edit updates the shared text and clears the
 * error flag.
 */
package app.ui.state

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.AppDimens

/**
 * Returns a composable lambda instead of drawing directly. The Float it receives becomes the
 * offset used in the letter-spacing calculation. The ColumnScope receiver is needed for the
 * horizontal centering, and the field is disabled while the search state is Searching.
 */
fun ColumnScope.SearchFieldContent(
    color: Color,
    density: Density,
    focusRequester: FocusRequester,
    textStyle: TextStyle,
    searchState: SearchState,
    onValueChange: (String) -> Unit,
    letterSpacingState: MutableState<TextUnit>,
    textFieldValueState: MutableState<TextFieldValue>,
    errorState: MutableState<Boolean>,
): @Composable (Float) -> Unit = { padding ->
    val onPositioned = remember(padding, density) {
        // This is keyed on padding and density only, so the letterSpacingState captured first is
        // kept while both stay the same. onGloballyPositioned sits after the outer padding and the
        // border, so the width it sees is that of the bordered box.
        LetterSpacingLambda(density, padding, letterSpacingState)
    }
    val modifier = Modifier
        .padding(
            start = AppDimens.horizontalPadding,
            top = AppDimens.topPadding,
            end = AppDimens.horizontalPadding,
        )
        .wrapContentHeight()
        .fillMaxWidth()
        .align(Alignment.CenterHorizontally)
        .border(2.dp, color, RoundedCornerShape(AppDimens.itemSpacing))
        .onGloballyPositioned(onPositioned)
        .drawBehind(SearchFieldDecoration)
        .padding(vertical = AppDimens.itemSpacing)
        .focusRequester(focusRequester)
    val onTextFieldValueChange = remember(onValueChange) {
        { newValue: TextFieldValue ->
            textFieldValueState.value = newValue
            // Any edit clears the error flag, so an error shown for the previous input goes away
            // as soon as the user types.
            errorState.value = false
            // The caller gets only the plain text, without the selection or composition range.
            onValueChange(newValue.text)
        }
    }
    BasicTextField(
        value = textFieldValueState.value,
        onValueChange = onTextFieldValueChange,
        modifier = modifier,
        enabled = searchState != Searching,
        textStyle = textStyle.copy(letterSpacing = letterSpacingState.value),
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Go,
        ),
        singleLine = true,
    )
}
