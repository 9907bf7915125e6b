/*
 * Turns the offer repository's weeks into category sections for a category menu and keeps the last
 * chosen category. Data flows from OfferRepository.weeks through CategoryRepo.getSections into
 * CategoryViewModel.uiState. The choice lives in the singleton CategorySelection, so it outlasts
 * any one view model.
 */
package app.ui6

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.offers.data.OfferRepository
import app.tracking.OffersScreens
import com.google.firebase.Timestamp
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The category last picked in the categories picker; the offers tab focuses it. */
@Singleton
class CategorySelection @Inject constructor() {
    private val _selected = MutableStateFlow<Category?>(null)
    val selected: StateFlow<Category?> = _selected.asStateFlow()

    /**
     * A value equal to the current one emits nothing, because StateFlow skips equal values.
     */
    fun select(category: Category) {
        _selected.value = category
    }
}

/** The offer categories of the visible weeks, for the categories picker. */
class CategoryRepo @Inject constructor(private val offerRepository: OfferRepository) {

    /**
     * now is read once per emission, so isNextWeek changes only when weeks emits again. A week
     * starting after now counts as next week.
     */
    fun getSections(): Flow<List<Section>> = offerRepository.weeks().map { weeks ->
        val now = System.currentTimeMillis()
        weeks.map { (week, categories) ->
            Section(
                fromDayOfWeek = week.valid.from.dayOfWeek(),
                toDayOfWeek = week.valid.until.dayOfWeek(),
                categories = categories.map { Category(it.id, it.title, it.color, it.categoryImage.url) }.toImmutableList(),
                isNextWeek = week.valid.from.toDate().time > now,
            )
        }
    }

    fun getCategories(): Flow<List<Category>?> = getSections().map { sections -> sections.flatMap { it.categories } }
}

/**
 * The weekday is taken in the device's default time zone, so one instant can give different days
 * in different zones.
 */
private fun Timestamp.dayOfWeek() = toDate().toInstant().atZone(ZoneId.systemDefault()).dayOfWeek

class CategoryViewModel @Inject constructor(
    val categoryRepo: CategoryRepo,
    val categorySelection: CategorySelection,
    val tracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Starts as loading with no sections. Upstream stays collected for 5000 ms after the last
     * subscriber leaves, so a quick rotation keeps the data.
     */
    val uiState: StateFlow<UiState> = categoryRepo.getSections()
        .map { UiState(isLoading = false, isLoyaltyEnabled = false, sections = it.toImmutableList()) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState(true, false, persistentListOf()))

    fun onScreenShown() = tracker.trackState(OffersScreens.categoryMenu)

    fun selectCategory(categoryUuid: String) {
        viewModelScope.launch { SelectCategoryJob(this@CategoryViewModel, categoryUuid).run() }
    }
}
