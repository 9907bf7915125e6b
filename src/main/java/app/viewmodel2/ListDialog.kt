/*
 * Lists dialogs as singleton objects; DeleteListDialog implements the interface outside its body.
 */
package app.viewmodel2

/** Which dialog the list-options screen shows. */
sealed interface ListDialog {
    data object Hidden : ListDialog
    data object Share : ListDialog
}

data object DeleteListDialog : ListDialog
