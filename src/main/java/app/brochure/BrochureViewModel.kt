package app.brochure

import androidx.lifecycle.ViewModel

/** The view model the offers tab hands to its raffle sheet (ScreenRouteContent); the sheet reads nothing from it yet. */
class BrochureViewModel : ViewModel()
