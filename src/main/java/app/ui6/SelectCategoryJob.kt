/*
 * Finds the category with the given uuid in the repository's first emission and hands it to the
 * view model's selection.
 */
package app.ui6

import kotlinx.coroutines.flow.first

class SelectCategoryJob(private val viewModel: CategoryViewModel, private val categoryUuid: String) {

    suspend fun run() {
        val categories = viewModel.categoryRepo.getCategories().first() ?: return
        // Throws NoSuchElementException when no category matches; a null first emission returns
        // early instead.
        val category = categories.first { it.uuid == categoryUuid }
        viewModel.categorySelection.select(category)
    }
}
